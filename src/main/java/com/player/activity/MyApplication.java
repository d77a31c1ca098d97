package com.player.activity;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application for static access. Both fields stay null until onCreate runs, so nothing
 * may read them earlier.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context outlives every activity, so holding it in a static field does
        // not keep an activity alive.
        context = getApplicationContext();
    }
}
