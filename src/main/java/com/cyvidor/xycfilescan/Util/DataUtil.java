/*
 * Stores a first-run flag under the key first in the private preferences file DataUtil; it reads
 * true until set, and apply writes asynchronously.
 */
package com.cyvidor.xycfilescan.Util;

import android.content.Context;

public class DataUtil {
    public static boolean getFirstData(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getBoolean("first", true);
    }

    public static void setFirstData(Context context, boolean first) {
        context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putBoolean("first", first).apply();
    }
}
