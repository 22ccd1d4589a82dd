package com.xinqidian.adcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: typed values in one
 * preferences file; the type of the default (or of the value) picks the getter (or setter).
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "adcommon";
    public static final String IS_LOGIN = "isLogin";
    public static final String IS_VIP = "isVip";

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static boolean isLogin() {
        return (Boolean) getParam(IS_LOGIN, false);
    }

    /**
     * Set only where the billing service reports a paid order; the stand-in billing never does.
     */
    public static boolean isVip() {
        return (Boolean) getParam(IS_VIP, false);
    }
}
