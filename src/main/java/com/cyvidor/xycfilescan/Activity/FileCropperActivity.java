/*
 * Builds on the rotate-and-save screen. super.onCreate must run first, because it sets the layout,
 * the views and the mBitmap that the crop reads. After that the rotate button is hidden, and the
 * inherited save handler stores the cut image.
 */
package com.cyvidor.xycfilescan.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cyvidor.xycfilescan.R;

/** The rotate screen, its image cut to the document, with no rotation. */
public class FileCropperActivity extends FileImgRoatteActivity {

    /**
     * Passes the path as the imgPath extra, which the parent's onCreate decodes.
     */
    public static void crop(Context context, String path) {
        context.startActivity(new Intent(context, FileCropperActivity.class).putExtra("imgPath", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.id_bt_rotate).setVisibility(View.GONE);
        mBitmap = autoCrop(mBitmap);
        mIdImg.setImageBitmap(mBitmap);
    }

    /** The box of the pixels that differ clearly from the corner; else all. */
    private static Bitmap autoCrop(Bitmap bitmap) {
        float corner = Color.luminance(bitmap.getPixel(0, 0));
        // The bounds start past the far edges and at -1, so the first matching pixel sets all
        // four; right still at -1 after the scan means no pixel matched.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Math.abs(Color.luminance(bitmap.getPixel(x, y)) - corner) > 0.25f) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Example: a white 50x30 page with a dark document at x 5–24, y 5–14 has a corner
        // luminance of 1, so the box is 24-5+1 by 14-5+1, that is 20x10.
        return right < 0 ? bitmap : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
