/*
 * Wraps SharedPreferences behind one shared instance. getInstance keeps the application context,
 * and each read or write opens the file named by its first argument in private mode. Files never
 * mix, since every call names its file. A reader gets its default when a key was never written.
 */
package com.valbevan.insurance.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the SharedPreferences file named by the caller.
 */
public class PreferencesUtil {
    private static PreferencesUtil instance;
    private final Context context;

    private PreferencesUtil(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context; a new one (another Application) replaces the old instance.
     */
    public static synchronized PreferencesUtil getInstance(Context context) {
        // Falls back to the given context when no application context is available.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Contexts are compared by identity. Calls from different activities resolve to the same
        // application context, so they keep sharing one instance.
        if (instance == null || instance.context != app) {
            instance = new PreferencesUtil(app);
        }
        return instance;
    }

    private SharedPreferences get(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void setStringValue(String file, String key, String value) {
        get(file).edit().putString(key, value).apply();
    }

    public String getStringValue(String file, String key, String defValue) {
        return get(file).getString(key, defValue);
    }

    public void setBooleanValue(String file, String key, boolean value) {
        get(file).edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String file, String key, boolean defValue) {
        return get(file).getBoolean(key, defValue);
    }
}
