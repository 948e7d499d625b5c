// Stand-in for the maker's permission library: plain Android permissions.
package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.pm.PackageManager;

public class YYPerUtils {
    public static void cameraThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, listener, "android.permission.CAMERA");
    }

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, listener, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private static void check(Activity activity, OnPerListener listener, String permission) {
        boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            activity.requestPermissions(new String[]{permission}, 0);
        }
        listener.result(granted, permission);
    }
}
