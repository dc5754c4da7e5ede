/*
 * Singleton over the "setting" SharedPreferences file, for int values. It takes the preferences
 * from the application context, so the instance does not hold on to the first caller's activity.
 * setIntPreference uses apply, which updates memory at once and writes to disk in the background,
 * so a getIntPreference right after it already sees the new value.
 */
package com.pro.youyanshe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SettingConfig {
    private static SettingConfig instance;
    private final SharedPreferences preferences;

    private SettingConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static synchronized SettingConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SettingConfig(context);
        }
        return instance;
    }

    public void setIntPreference(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key was never set.
     */
    public int getIntPreference(String key) {
        return preferences.getInt(key, 0);
    }
}
