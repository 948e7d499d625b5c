// Stand-in for the maker's photo picker: a list of the files in the device's Pictures folder.
package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class YYChoseSDK {
    private final Context mContext;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean b);

        void onCancel();
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public void chosePic(boolean b, int count, final OnSelectListener listener) {
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String[] listed = dir.list();
        final String[] names = listed == null ? new String[0] : listed;
        Arrays.sort(names);
        new AlertDialog.Builder(mContext).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(new ArrayList<>(Arrays.asList(new Photo(new File(dir, names[which]).getPath()))), false);
            }
        }).show();
    }
}
