/*
 * Returns device and app facts as strings: the app's version name, brand, model, Android release
 * and the phone's device id.
 */
package com.cyvidor.xycfilescan.Util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cyvidor.xycfilescan.AD.MyApp;

public class PhoneUtil {
    public static String getAPPVersion() {
        try {
            // Any failure here, such as the package not being found, gives an empty string.
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getIMEI(Context context) {
        try {
            // Without the phone-state permission, getDeviceId throws SecurityException, which is
            // turned into an empty string.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
