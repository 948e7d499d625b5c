// Stand-in for the maker's view SDK.
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void success(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }
}
