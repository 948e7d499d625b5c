// Stand-in for the maker's view SDK: the signature check always refuses (no key exists here).
package com.youyi.yyviewsdklibrary;

import android.app.ActivityThread;
import android.widget.Toast;

public class YYSDK {
    public enum YToastEnum {
        success, warn
    }

    public static YYSDK getInstance() {
        return new YYSDK();
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
