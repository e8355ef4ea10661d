/*
 * Wraps one SharedPreferences file behind a static instance. init opens the named file and every
 * later getInstance call returns that wrapper, so init must run first; a second init switches all
 * callers to the new file. The getters fall back to false, 0 or the empty string, and the setters
 * write with apply. getObject reads a stored string and turns it into an object with Gson.
 */
package com.eldatix.clean.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * The app's SharedPreferences. getInstance() is null until init has run.
 */
public class PrefsCleanUtil {
    private static PrefsCleanUtil instance;
    /**
     * Reads see values written by apply at once, even before they reach disk.
     */
    private final SharedPreferences prefs;

    private PrefsCleanUtil(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        // Not synchronized; each call replaces any earlier instance.
        instance = new PrefsCleanUtil(context, name, mode);
    }

    public static PrefsCleanUtil getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns before the value reaches disk, so the write completes in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // The empty-string default lets getObject treat a missing key the same as an empty value.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Reads an object stored as JSON; null when nothing is stored or the text does not parse.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson is made per call. Text that does not parse into clazz throws and ends in
            // the null return below.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Logger.i(Logger.TAG, "prefs", "PrefsCleanUtil---getObject  " + e.toString());
            return null;
        }
    }
}
