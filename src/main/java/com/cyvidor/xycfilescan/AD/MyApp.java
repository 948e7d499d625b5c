/*
 * Keeps the running Application in a static field from onCreate on, so code without a Context can
 * reach it; both getters return null before that.
 */
package com.cyvidor.xycfilescan.AD;

import android.app.Application;
import android.content.Context;
import android.os.Process;

public class MyApp extends Application {
    private static MyApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * Ends this app's own process at once.
     */
    public void exit() {
        Process.killProcess(Process.myPid());
    }
}
