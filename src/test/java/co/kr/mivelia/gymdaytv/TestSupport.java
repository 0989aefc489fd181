package co.kr.mivelia.gymdaytv;

import java.lang.reflect.Field;

import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

/**
 * Shared test helper: static singletons outlive a test, so tests clear them before and after.
 */
public class TestSupport {

    public static void reset() {
        clear(RealmController.class, "ourInstance");
        clear(UserDataPreferenceManager.class, "mInstance");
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
}
