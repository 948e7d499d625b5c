/*
 * Drives the app under Robolectric. Each test starts the main screen and clicks its buttons,
 * dialogs or tool grid. It then opens each started intent as the screen that intent names and
 * checks what the screen shows or stores. The debuggable flag picks between the path expected to
 * kill the process and the normal one. Test images are copied into the public DCIM and Pictures
 * folders, which the scan and picker code read.
 */
package com.cyvidor.xycfilescan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.os.Process;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.cyvidor.xycfilescan.Activity.*;
import com.cyvidor.xycfilescan.App.FileEnum;
import com.cyvidor.xycfilescan.Bean.SQL.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Row count when the test instance is built; history checks are counted from here, so rows
     * that already exist do not matter.
     */
    private final int before = rows().size();
    private FileScanMainActivity main;

    /** debuggable: set by the test's own call. */
    private void start(boolean debuggable) {
        // Only sets the flag: false ORs in nothing and leaves flags as they are.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= debuggable ? ApplicationInfo.FLAG_DEBUGGABLE : 0;
        main = Robolectric.buildActivity(FileScanMainActivity.class).setup().get();
    }

    /**
     * Clicks a view that opens an AlertDialog, presses one of its buttons and lets posted
     * main-thread work run. Returns the next started intent, or null if there is none.
     */
    private Intent click(int id, int dialogButton) {
        main.findViewById(id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(dialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return app.getNextStartedActivity();
    }

    /**
     * Fails unless the intent targets screen, then starts screen with that intent so its extras
     * reach onCreate.
     */
    private Activity open(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
    }

    /**
     * Grants are kept for the rest of the test. Returns the intent the grid item started, or null.
     */
    private Intent tool(FileEnum tool, String... granted) {
        app.grantPermissions(granted);
        start(true);
        AdapterView<?> grid = main.findViewById(R.id.id_gridview);
        grid.getAdapter().getView(tool.ordinal(), null, grid).performClick();
        return app.getNextStartedActivity();
    }

    /** a.png, b.png: white 40x30, 50x30 pages with a dark 20x10 document at (5, 5). */
    private static void image(String folder, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        // Files.copy has no REPLACE_EXISTING here, so copying into a folder that already holds the
        // name throws FileAlreadyExistsException.
        Files.copy(AppTest.class.getResourceAsStream("/" + name), new File(dir, name).toPath());
    }

    private static List<HistoryBean> rows() {
        return HistoryBeanSqlUtil.getInstance().searchAll();
    }

    @Test
    public void installedStartEndsAtSignatureCheck() {
        start(false);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void debugStartShowsVersionAndToolsAndEndsFirstRun() {
        start(true);
        // Version label, then each grid item's title in adapter order.
        String shown = ((TextView) main.findViewById(R.id.id_version)).getText() + "";
        GridView grid = main.findViewById(R.id.id_gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            shown += ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_name)).getText();
        }
        assertEquals("当前版本：1.0.0拍照扫描手动调整自动裁剪历史记录", shown);
        assertEquals("{first=false}", main.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getAll() + "");
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void titleBarBackOpensDrawer() {
        start(true);
        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // A second of looper time lets the drawer's open animation run; computeScroll applies the
        // last step, and left 0 means the panel is fully out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(R.id.id_drawlayout).computeScroll();
        assertEquals(0, main.findViewById(R.id.id_left).getLeft());
    }

    @Test
    public void feedbackMailsOnlyWhenConfirmedAndWarnsWithoutMailApp() {
        start(true);
        assertNull(click(R.id.id_bt_quetion, AlertDialog.BUTTON_NEGATIVE));
        Intent mail = click(R.id.id_bt_quetion, AlertDialog.BUTTON_POSITIVE);
        assertEquals("mailto:feedback@support.example【问题反馈】版本：1.0.0", mail.getDataString() + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("【手机品牌】:robolectric\n【手机型号】:robolectric"));
        // From here on, startActivity throws when no activity can take the intent. So the third
        // confirm is expected to start nothing and to toast the pnsp string.
        app.checkActivities(true);
        assertNull(click(R.id.id_bt_quetion, AlertDialog.BUTTON_POSITIVE));
        assertEquals(main.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateOpensMarket() {
        start(true);
        main.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://details?id=com.cyvidor.xycfilescan", app.getNextStartedActivity().getDataString());
    }

    @Test
    public void agreementAndPrivacyShowTheirPages() {
        start(true);
        String shown = "";
        for (int item : new int[]{R.id.id_server, R.id.id_private}) {
            main.findViewById(item).performClick();
            Activity page = open(app.getNextStartedActivity(), WebViewActivity.class);
            shown += ((TextView) ((ViewGroup) page.findViewById(R.id.id_title_bar)).getChildAt(1)).getText()
                    + shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl();
        }
        assertEquals("《服务协议》https://www.support.example/server.html《隐私政策》https://www.support.example/private.html", shown);
    }

    @Test
    public void exitEndsAppOnlyWhenConfirmed() {
        start(true);
        click(R.id.id_bt_exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(R.id.id_bt_exit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void scanStoresOnePageFilteredAndSeveralAsTheyAre() throws Exception {
        // Without CAMERA, the started intent is the permission request itself.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tool(FileEnum.Scan).getAction());
        // With CAMERA but an empty DCIM folder, nothing opens and no row is added.
        assertNull(tool(FileEnum.Scan, "android.permission.CAMERA"));
        assertEquals(before, rows().size());
        image(Environment.DIRECTORY_DCIM, "a.png");
        open(tool(FileEnum.Scan), ScanHistoryActivity.class);
        // Pixel (8, 8) lies inside the document at x 5–24, y 5–14; black there shows that the
        // single page was filtered.
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(rows().get(before).imgPath).getPixel(8, 8));
        image(Environment.DIRECTORY_DCIM, "b.png");
        // CAMERA stays granted. With two pages, saving finishes off the main thread, so the loop
        // polls up to 100 times, 50 ms apart, idling the looper each time.
        Intent next = tool(FileEnum.Scan);
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = app.getNextStartedActivity();
        }
        open(next, ScanHistoryActivity.class);
        // The toast shown before the final message is expected to be cancelled by now.
        assertTrue(shadowOf(app.getShownToasts().get(app.getShownToasts().size() - 2)).isCancelled());
        // Rows before+1 and before+2 are this run's two pages; num is the count before each
        // insert, so the second page gets before+2.
        assertEquals(before + 2, rows().get(before + 2).num);
        // Dark grey, not black: several pages are stored without the filter.
        assertEquals(Color.DKGRAY, BitmapFactory.decodeFile(rows().get(before + 2).imgPath).getPixel(8, 8));
        assertEquals("已保存到历史记录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsStoredScans() {
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "a.png", "a.png", "12-17 10:00", before));
        AdapterView<?> list = open(tool(FileEnum.History), ScanHistoryActivity.class).findViewById(R.id.id_listview);
        // Rows come back in id order, so the row added here sits at adapter position before.
        assertEquals("12-17 10:00", ((TextView) list.getAdapter().getView(before, null, list).findViewById(R.id.id_name)).getText());
    }

    private void pick(FileEnum tool, Class<?> screen, int rotations, String shown) throws Exception {
        image(Environment.DIRECTORY_PICTURES, "a.png");
        image(Environment.DIRECTORY_PICTURES, "b.png");
        // With the permission granted, the picker dialog opens instead of a screen, so no intent
        // is started yet.
        assertNull(tool(tool, "android.permission.READ_EXTERNAL_STORAGE"));
        // Names are sorted, so item 1 is b.png, the 50x30 page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity opened = open(app.getNextStartedActivity(), screen);
        for (int i = 0; i < rotations; i++) {
            opened.findViewById(R.id.id_bt_rotate).performClick();
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) opened.findViewById(R.id.id_img)).getDrawable()).getBitmap();
        assertEquals(shown, bitmap.getWidth() + "x" + bitmap.getHeight());
        opened.findViewById(R.id.id_bt_save).performClick();
        open(app.getNextStartedActivity(), ScanHistoryActivity.class);
        assertEquals(before + 1, rows().size());
    }

    @Test
    public void handRotatesAndSavesPickedPhoto() throws Exception {
        // One quarter turn of the 50x30 page gives 30x50.
        pick(FileEnum.Hand, FileImgRoatteActivity.class, 1, "30x50");
    }

    @Test
    public void autoCropsPickedPhotoToDocumentAndSaves() throws Exception {
        // No rotation; the crop keeps only the 20x10 document.
        pick(FileEnum.Auto, FileCropperActivity.class, 0, "20x10");
    }
}
