/*
 * Caches one wrapper per preferences file name. Each wrapper holds that file's private
 * SharedPreferences, obtained from the application context, and offers string and boolean reads
 * and writes with fixed defaults.
 */
package com.talvetor.cm_utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences wrapper, one instance per preferences file name.
 */
public class SPUtils {

    /**
     * Entries are never removed, so every name asked for stays cached for the life of the process;
     * getInstance's class lock guards all access.
     */
    private static final Map<String, SPUtils> sInstances = new HashMap<>();
    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking for the same new name at once cannot create two wrappers.
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils sp = sInstances.get(spName);
        if (sp == null) {
            sp = new SPUtils(spName);
            sInstances.put(spName, sp);
        }
        return sp;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * isCommit writes synchronously; otherwise the write is applied in the background.
     */
    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = mSp.edit().putString(key, value);
        if (isCommit) {
            // commit blocks until the write is done and returns a success flag, which is ignored
            // here; apply updates memory at once and writes to disk later.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, boolean value) {
        // Boolean writes always use apply and have no synchronous option.
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }
}
