package co.kr.mivelia.gymdaytv.util;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context for the classes that have none at hand.
 */
public class ApplicationContextProvider extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
