// Stand-in for the maker's scanner SDK: the camera's pages are DCIM's images in name order; the
// filter makes each pixel black or white around the page's mean brightness.
package org.opencv.scan.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YYScanSDK {

    public interface OnBitmapListResultListener {
        void result(boolean b, List<Bitmap> list);
    }

    public static YYScanSDK getInstance() {
        return new YYScanSDK();
    }

    public void cameraScan(Activity activity, OnBitmapListResultListener listener) {
        List<Bitmap> pages = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                pages.add(BitmapFactory.decodeFile(file.getPath()));
            }
        }
        pages.removeAll(Arrays.asList((Bitmap) null));
        listener.result(!pages.isEmpty(), pages);
    }

    public void filterImage(Context context, String path, OnBitmapListResultListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] grey = new float[pixels.length];
        float mean = 0;
        for (int i = 0; i < pixels.length; i++) {
            grey[i] = Color.luminance(pixels[i]);
            mean += grey[i] / pixels.length;
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = grey[i] < mean ? Color.BLACK : Color.WHITE;
        }
        listener.result(true, Arrays.asList(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)));
    }
}
