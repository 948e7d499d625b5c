// Stand-in for the maker's loading dialog: a toast, cancelled on hide.
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.widget.Toast;

public class LoadingDialog {
    private static Toast sToast;

    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        sToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        sToast.show();
    }

    public static void hide() {
        sToast.cancel();
    }
}
