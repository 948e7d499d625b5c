/*
 * Shows a two-button confirm dialog and reports the choice through OnResultClickListener.
 */
package com.cyvidor.xycfilescan.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {
    public interface OnResultClickListener {
        void result(boolean b);
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOutside,
                                      String cancel, String sure, final OnResultClickListener listener) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this handler, so positive reports true and negative false;
                // closing by back or outside touch reports nothing, because no cancel listener is
                // set.
                listener.result(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        // setCanceledOnTouchOutside is applied to the dialog that show() returns, because the
        // builder has no such setter.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable).setNegativeButton(cancel, onClick)
                .setPositiveButton(sure, onClick).show().setCanceledOnTouchOutside(cancelOutside);
    }
}
