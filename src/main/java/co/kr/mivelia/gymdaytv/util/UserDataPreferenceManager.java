/*
 * Keeps the current user name in the "UserData" preference store through the inherited
 * putValue/getValue.
 */
package co.kr.mivelia.gymdaytv.util;

public class UserDataPreferenceManager extends BaseSharedPreference {
    private static final String PREF_CURRENT_USER_NAME = "current_user_name";

    private static UserDataPreferenceManager mInstance;

    /**
     * Synchronized lazy creation, so threads calling together still share one instance.
     */
    public static synchronized UserDataPreferenceManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserDataPreferenceManager();
        }
        return mInstance;
    }

    private UserDataPreferenceManager() {
        super(ApplicationContextProvider.getContext(), "UserData");
    }

    public void setCurrentUserName(String userName) {
        putValue(PREF_CURRENT_USER_NAME, userName);
    }

    public String getCurrentUserName() {
        // Passes null as the default for a name never stored.
        return getValue(PREF_CURRENT_USER_NAME, null);
    }
}
