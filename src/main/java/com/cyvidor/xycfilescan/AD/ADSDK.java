// Stand-in for the app's ad service: it shows no ad. HOST is a placeholder site.
package com.cyvidor.xycfilescan.AD;

import android.app.Activity;

public class ADSDK {
    public static final String HOST = "https://www.support.example";
    public static boolean mIsGDT;

    public interface OnADFinishListener {
        void result(boolean b);
    }

    public static ADSDK getInstance() {
        return new ADSDK();
    }

    public void showAD(Activity activity, boolean b, OnADFinishListener listener) {
        listener.result(false);
    }
}
