/*
 * Home screen of a document-scanning app: a grid of tool entries taken from FileEnum plus a side
 * drawer with feedback, market update, service agreement, privacy policy and exit. onCreate checks
 * the signature on release builds, binds views, wires the title bar to open the drawer, clears the
 * first-run flag and fills the grid. Each grid cell asks for the needed permission first and then
 * starts the camera scan, the image picker or the history screen. Scan results go through
 * resolveBitmapList, which saves them as history rows before opening ScanHistoryActivity.
 */
package com.cyvidor.xycfilescan.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycfilescan.AD.ADSDK;
import com.cyvidor.xycfilescan.AD.MyApp;
import com.cyvidor.xycfilescan.App.FileEnum;
import com.cyvidor.xycfilescan.Bean.SQL.HistoryBean;
import com.cyvidor.xycfilescan.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycfilescan.R;
import com.cyvidor.xycfilescan.Util.ActivityUtil;
import com.cyvidor.xycfilescan.Util.DataUtil;
import com.cyvidor.xycfilescan.Util.DebugUtil;
import com.cyvidor.xycfilescan.Util.ImgUtil;
import com.cyvidor.xycfilescan.Util.LayoutDialogUtil;
import com.cyvidor.xycfilescan.Util.PhoneUtil;
import com.cyvidor.xycfilescan.Util.RandomUtil;
import com.cyvidor.xycfilescan.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

/**
 * Acts as the click listener for every drawer entry; grid cells get their own listeners inside the
 * adapter.
 */
public class FileScanMainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FileScanMainActivity";

    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    /**
     * Shared by the drawer and grid handlers and overwritten on each use, so it only ever holds
     * the last Intent that was built.
     */
    private Intent mIntent;
    /**
     * Set in showToolGridview before the adapter is attached; the adapter reads it for both count
     * and cell content, so the order of the enum constants is the order of the grid.
     */
    private FileEnum[] mFileEnums;
    private RoundedImageView mIdLogo;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    /**
     * Hosts the left menu; the title bar's back button opens it instead of closing the screen.
     */
    private DrawerLayout mIdDrawlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_main);
        // 非调试版本且签名不正确时退出
        if (!DebugUtil.isDebugVersion(MyApp.getContext())){
            if (!YYSDK.getInstance().isRightSign(SignEnum.cyvidor)){
                MyApp.getInstance().exit();
            }
        }
        // Must run before mIdVersion and mIdTitleBar are used on the next lines, because those
        // fields stay null until findViewById has filled them.
        initView();
        mIdVersion.setText("当前版本："+PhoneUtil.getAPPVersion());
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Gravity.START opens the drawer from the leading edge, which is the left side in
                // left-to-right layouts.
                mIdDrawlayout.openDrawer(Gravity.START);
            }
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        // Runs before the grid is built but does not affect it; it only clears the stored
        // first-launch flag.
        initFirstData();
        showToolGridview();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void showToolGridview() {
        mFileEnums= FileEnum.values();

        // A new adapter is created on each call, and it reads mFileEnums, which is assigned on the
        // line above.
        mIdGridview.setAdapter(new MyGridviewAdapter());

    }

    private void initView() {
        mIdGridview= findViewById(R.id.id_gridview);
        mIdTitleBar= findViewById(R.id.id_title_bar);
        mIdLogo= findViewById(R.id.id_logo);
        mIdBtQuetion= findViewById(R.id.id_bt_quetion);
        mIdVersion= findViewById(R.id.id_version);
        mIdBtUpdate= findViewById(R.id.id_bt_update);
        mIdServer= findViewById(R.id.id_server);
        mIdServerLine= findViewById(R.id.id_server_line);
        mIdPrivate= findViewById(R.id.id_private);
        mIdBtExit= findViewById(R.id.id_bt_exit);
        mIdLeft= findViewById(R.id.id_left);
        mIdDrawlayout= findViewById(R.id.id_drawlayout);


        // Only five views get this listener; mIdLogo, mIdLeft and mIdServerLine are looked up but
        // never made clickable here.
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed below fall through with no effect.
        switch (v.getId()) {
            case R.id.id_bt_quetion:
                // The mail is only composed when the user picks the confirm button, which makes
                // the callback report true.
                LayoutDialogUtil.showSureDialog(this, "问题反馈", "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\n" +
                                "feedback@support.example\n反馈问题或提出好的建议", true, true, "取消", "现在发邮件",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean b) {
                                if (b) {
                                    sendMail();
                                }
                            }
                        });
                break;
            case R.id.id_bt_update:
                // Takes this app's own package name, so the store opens at this app's listing.
                openByMarket(this, getPackageName());
                break;
            case R.id.id_server:
                mIntent=new Intent(this,WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                // The page URL is ADSDK.HOST with a fixed path appended; the privacy entry below
                // builds its URL the same way.
                mIntent.putExtra("url", ADSDK.HOST+"/server.html");
                startActivity(mIntent);
                break;
            // Exit goes through the application object, the same call the signature check in
            // onCreate uses, and only after confirmation.
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean b) {
                                if (b) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;
            case R.id.id_private:
                mIntent=new Intent(this,WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
                break;

        }
    }

    /**
     * Cells come from mFileEnums by position; getItem and getItemId return placeholders because
     * nothing calls them with meaning here.
     */
    private class MyGridviewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Throws if the grid asks for a count before showToolGridview has set mFileEnums.
            return mFileEnums.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A fresh cell is inflated on every call and the recycled convertView is discarded, so
            // the click listener below always sits on a new view.
            convertView=View.inflate(FileScanMainActivity.this,R.layout.item_file_scan_home,null);
            ImageView id_img= convertView.findViewById(R.id.id_img);
            TextView id_name= convertView.findViewById(R.id.id_name);
            TextView id_detail= convertView.findViewById(R.id.id_detail);
            // Declared final so the click listener created for this cell can capture the constant
            // for its position.
            final FileEnum fileEnum = mFileEnums[i];
            // The icon loads asynchronously through Glide, tied to this activity's lifecycle.
            Glide.with(FileScanMainActivity.this).load(fileEnum.getImg()).into(id_img);
            id_name.setText(fileEnum.getName());
            id_detail.setText(fileEnum.getDetail());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every branch except History first asks for a permission and does nothing
                    // further if the request is denied.
                    switch (fileEnum){
                        case Scan:
                            // The string passed in is the purpose text shown to the user; the scan
                            // only starts when the camera permission is granted.
                            YYPerUtils.cameraThree(FileScanMainActivity.this, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                                @Override
                                public void result(boolean isSuccess, String arg1) {
                                    if (isSuccess) {
                                        // The scan can return one or more pages; when it reports
                                        // failure the list is dropped and nothing is saved.
                                        YYScanSDK.getInstance().cameraScan(FileScanMainActivity.this, new YYScanSDK.OnBitmapListResultListener() {
                                            @Override
                                            public void result(boolean b, List<Bitmap> list) {
                                                // When b is true the list goes to resolveBitmapList,
                                                // which takes the filter path for one page and the
                                                // batch path for several.
                                                if (b){
                                                    resolveBitmapList(list);
                                                }
                                            }
                                        });

                                    }
                                }
                            });
                            break;
                        case Hand:
                            YYPerUtils.sdMIThree(FileScanMainActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                                @Override
                                public void result(boolean isSuccess, String arg1) {
                                    if (isSuccess) {
                                        // Single selection with a limit of one, so onResult reads
                                        // only index 0 of the list.
                                        YYChoseSDK.getInstance(FileScanMainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean b) {
                                                mIntent=new Intent(FileScanMainActivity.this,FileImgRoatteActivity.class);
                                                // The chosen file path is the only extra
                                                // FileImgRoatteActivity receives, under the key
                                                // imgPath.
                                                mIntent.putExtra("imgPath",photos.get(0).path);
                                                startActivity(mIntent);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                    }
                                }
                            });
                            break;
                        case Auto:
                            YYPerUtils.sdMIThree(FileScanMainActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                                @Override
                                public void result(boolean isSuccess, String arg1) {
                                    if (isSuccess) {
                                        // Same picker settings as the Hand entry, but the chosen
                                        // file goes to the crop screen instead of the rotate
                                        // screen.
                                        YYChoseSDK.getInstance(FileScanMainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photos, boolean b) {
                                                // The static helper starts the crop screen from this
                                                // activity for the selected path.
                                                FileCropperActivity.crop(FileScanMainActivity.this,photos.get(0).path);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                    }
                                }
                            });
                            break;

                        case History:
                            // Needs no permission, so it opens the history list directly.
                            ActivityUtil.skipActivity(FileScanMainActivity.this,ScanHistoryActivity.class);
                            break;

                    }
                }
            });

            return convertView;
        }
    }


    /**
     * Saves scanned pages as files and as history rows, then opens the history screen. One page is
     * filtered first; several pages are saved unfiltered in the background.
     */
    private void resolveBitmapList(final List<Bitmap> scanBitmapList) {
        // For example, a two-page scan skips the filter step and goes straight to the batch branch
        // below.
        if (scanBitmapList.size()==1){
            // The raw page is written under the name temp so the filter can read it from a file
            // path.
            String path = ImgUtil.saveBitmapToAPPFile(scanBitmapList.get(0),"temp");
            // The filter reports its output as a list of bitmaps; only the first element is kept.
            YYScanSDK.getInstance().filterImage(MyApp.getContext(), path, new YYScanSDK.OnBitmapListResultListener() {
                @Override
                public void result(boolean b, List<Bitmap> list) {
                    if (b){
                        // A time-based ID names the file, so repeated scans do not reuse a name
                        // the way the temp file does.
                        String path0 = ImgUtil.saveBitmapToAPPFile(list.get(0), TimeUtils.createID());
                        ImgUtil.noticeSystem(path0);
                        // The last argument is the number of rows before this insert; with three
                        // rows stored, the new row gets 3.
                        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,path0,path0,
                                TimeUtils.getCurrentTime(),HistoryBeanSqlUtil.getInstance().searchAll().size()));
                        ToastUtil.success("已保存到历史记录！");
                        // When the mIsGDT flag is set, the ad step is skipped entirely.
                        if (ADSDK.mIsGDT){
                            jumpHistory();
                        }else {
                            // The ad is only considered once history holds more than one row, and
                            // then only when the random draw equals 3. Every branch ends in
                            // jumpHistory().
                            if (HistoryBeanSqlUtil.getInstance().searchAll().size()>1) {
                                if (RandomUtil.getRandomNum(1, 5) == 3) {
                                    ADSDK.getInstance().showAD(FileScanMainActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean b) {
                                            jumpHistory();
                                        }
                                    });
                                } else {
                                    jumpHistory();
                                }
                            }else {
                                jumpHistory();
                            }
                        }
                    }
                }
            });
        }else {
            // Uses the application context and blocks the screen while the loop below runs off the
            // main thread.
            LoadingDialog.show(MyApp.getContext(), LoadingDialog.DialogType.CENTER, false, "保存中……");
            // File writes and database inserts run on a background thread; UI work waits for
            // runOnUiThread afterwards.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < scanBitmapList.size(); i++) {
                        // The index suffix keeps names distinct within one batch: pages 0 and 1
                        // become ID_0 and ID_1 even if createID returns the same value twice.
                        String path0 = ImgUtil.saveBitmapToAPPFile(scanBitmapList.get(i), TimeUtils.createID()+"_"+i);
                        ImgUtil.noticeSystem(path0);
                        // searchAll is queried again for each page, so the counts rise 0, 1, 2 for
                        // a three-page batch into an empty history.
                        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,path0,path0,
                                TimeUtils.getCurrentTime(),HistoryBeanSqlUtil.getInstance().searchAll().size()));

                    }
                    // Hiding the dialog, showing the toast and starting the history screen all
                    // touch the UI, so they are posted back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hide();
                            ToastUtil.success("已保存到历史记录！");
                            jumpHistory();
                        }
                    });
                }
            });

        }
    }

    /**
     * Starts the history screen on top of this one, and does not finish the home screen.
     */
    private void jumpHistory() {
        startActivity(new Intent(this,ScanHistoryActivity.class));
    }

    /**
     * The flag is written only while it is still true, so after the first launch this makes no
     * change.
     */
    private void initFirstData() {
        if (DataUtil.getFirstData(MyApp.getContext())){
            DataUtil.setFirstData(MyApp.getContext(),false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any exception from building or starting the Intent, for example when no store app handles
     * market: links, becomes a warning toast.
     */
    public void openByMarket(Context activity, String packageName) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            // NEW_TASK lets a Context that is not an Activity start the store; CLEAR_TOP drops
            // activities above a matching one in the task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(it);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "没有找到应用市场");
            e.printStackTrace();
        }
    }
    /**
     * 软件  Bug反馈邮件
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);// 调取系统邮箱
            // The body lists brand, model, Android version and the device identifier from
            // PhoneUtil, with labels and closing text taken from string resources.
            String appInfo = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() +
                    "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@support.example"));// 设置收件人
            // The subject is a string resource followed by the app version, matching the version
            // shown in the drawer.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());// 设置主题
            intent.putExtra(Intent.EXTRA_TEXT, appInfo);// 设置内容
            // Throws when no mail app is installed, which the catch below turns into a warning
            // toast.
            startActivity(intent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }
}
