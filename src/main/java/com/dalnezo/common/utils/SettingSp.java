/*
 * Reads and writes boolean and long settings in the app's private preferences file named by
 * SP_NAME, through one shared instance.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnezo.start.DalneZoApplication;

/**
 * The app's settings, kept in its SharedPreferences so that they last across launches. Keys are
 * in Config.ConfigureKey.
 */
public class SettingSp {
    private static final String SP_NAME = "setting_sp";
    private static final SettingSp mInstance = new SettingSp();

    public static SettingSp getInstance() {
        return mInstance;
    }

    /**
     * Looked up on each call through DalneZoApplication.getInstance() rather than held in a field.
     */
    private SharedPreferences getSp() {
        return DalneZoApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply() writes to disk in the background, but later reads in this process already see
        // the new value.
        getSp().edit().putBoolean(key, value).apply();
    }

    public void setLongValue(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }
}
