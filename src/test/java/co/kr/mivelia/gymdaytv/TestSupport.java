package co.kr.mivelia.gymdaytv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewRootImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.activity.UserSelectActivity;
import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.model.PurchaseManager;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;
import co.kr.mivelia.gymdaytv.util.billing.IabHelper;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;

/**
 * Shared test helper: static singletons outlive a test, so tests clear them before and after; the
 * API server stand-in and the app's start as the launcher makes it.
 */
public class TestSupport {

    private static final String COM_URL = CommonData.COM_URL;
    private static ApiServer sServer;

    public static void reset() {
        clear(RealmController.class, "ourInstance");
        clear(UserDataPreferenceManager.class, "mInstance");
        clear(PurchaseManager.class, "_instance");
        clear(Picasso.class, "singleton");
        IabHelper.setTestPurchaseResponse(IabHelper.RESPONSE_BILLING_UNAVAILABLE);
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
        CommonData.COM_URL = CommonData.NEW_API_URL = COM_URL;
    }

    protected static void clear(Class<?> owner, String staticField) {
        try {
            Field field = owner.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the API server stand-in on a free port and points the app at it; reset stops it. */
    public static void startServer() throws Exception {
        sServer = ApiServer.start(0);
        CommonData.COM_URL = CommonData.NEW_API_URL = "http://127.0.0.1:" + sServer.getPort() + "/";
    }

    /**
     * Runs the main looper, its clock included, in small steps until done holds (10 s at most),
     * at least one step.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!done.getAsBoolean());
    }

    /** A remote's key, through the window's input stages as on a device. */
    public static void key(Activity activity, int code) throws InterruptedException {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.windowFocusChanged(true);
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        await(() -> true);
    }

    /**
     * Starts the app at its launcher and chooses the stored user at the given place in its list,
     * which opens the main screen.
     */
    public static AppMainActivity chooseUser(int position) {
        UserSelectActivity launcher = Robolectric.buildActivity(UserSelectActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.user_select_list)).getChildAt(position).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(AppMainActivity.class, next).setup().get();
    }
}
