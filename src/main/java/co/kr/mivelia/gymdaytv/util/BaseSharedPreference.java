/*
 * Wraps a single private-mode SharedPreferences file whose name is chosen by the caller.
 */
package co.kr.mivelia.gymdaytv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one named SharedPreferences file.
 */
public class BaseSharedPreference {

    private final SharedPreferences mPreferences;

    public BaseSharedPreference(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        // apply writes to disk asynchronously, but getValue sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        // Returns defValue when the key is absent.
        return mPreferences.getString(key, defValue);
    }
}
