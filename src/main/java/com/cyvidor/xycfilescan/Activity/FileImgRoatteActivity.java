/*
 * Shows the image file named by the imgPath extra and turns it a quarter turn on each rotate tap.
 * On save it writes the image as a PNG, registers it with the media scanner, records it as a
 * history row and opens the history list. mIdImg and mBitmap are protected so that
 * FileCropperActivity can replace the image after onCreate; both buttons act on whatever mBitmap
 * holds.
 */
package com.cyvidor.xycfilescan.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.cyvidor.xycfilescan.Bean.SQL.HistoryBean;
import com.cyvidor.xycfilescan.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycfilescan.R;
import com.cyvidor.xycfilescan.Util.ImgUtil;
import com.cyvidor.xycfilescan.Util.TimeUtils;

public class FileImgRoatteActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView mIdImg;
    protected Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_file_img_roatte);
        initView();
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath"));
        mIdImg.setImageBitmap(mBitmap);
    }

    private void initView() {
        mIdImg = findViewById(R.id.id_img);
        findViewById(R.id.id_bt_rotate).setOnClickListener(this);
        findViewById(R.id.id_bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_rotate:
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // postRotate(90) turns the image clockwise and swaps its sides, so a 50x30 image
                // becomes 30x50; the filter flag smooths the resampling.
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                mIdImg.setImageBitmap(mBitmap);
                break;
            case R.id.id_bt_save:
                String path = ImgUtil.saveBitmapToAPPFile(mBitmap, TimeUtils.createID());
                ImgUtil.noticeSystem(path);
                // num is the row count before this insert, so with three saved rows the new row
                // gets 3; img and result both hold the saved path.
                HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, path, path,
                        TimeUtils.getCurrentTime(), HistoryBeanSqlUtil.getInstance().searchAll().size()));
                ToastUtil.success("已保存到历史记录！");
                startActivity(new Intent(this, ScanHistoryActivity.class));
                break;
        }
    }
}
