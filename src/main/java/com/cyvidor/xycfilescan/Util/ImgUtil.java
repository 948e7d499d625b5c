/*
 * Writes bitmaps as PNG files into the app's external files folder and asks the media scanner to
 * index a saved path.
 */
package com.cyvidor.xycfilescan.Util;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.cyvidor.xycfilescan.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    public static String saveBitmapToAPPFile(Bitmap bitmap, String name) {
        File file = new File(MyApp.getContext().getExternalFilesDir(null), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; a file of the same name is
            // overwritten, and an IOException gives null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void noticeSystem(String path) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, null, null);
    }
}
