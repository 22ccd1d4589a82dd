/*
 * Keeps the application context in a static field at startup and initializes the Utils helper
 * library with this application.
 */
package com.peldevik.jpq;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
