// Stand-in for the maker's loading dialog: a toast, as the application context holds no dialog.
package com.youyi.yyviewsdklibrary;

import android.content.Context;

public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }
}
