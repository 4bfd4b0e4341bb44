package com.jalvimex.cardriver.Utils;

import android.content.SharedPreferences;

import com.jalvimex.cardriver.MyAppliction;

/**
 * Key-value settings of the app ("yinsi" privacy accepted, "pushid" push registration id).
 */
public class SharedPreferencesHelper {

    private SharedPreferences preferences() {
        return MyAppliction.getContext().getSharedPreferences("cardriver", 0);
    }

    /** Stores a Boolean, Integer or (any other value as) String. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** Reads a value of the default value's type. */
    public Object get(String key, Object defaultValue) {
        SharedPreferences preferences = preferences();
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }
}
