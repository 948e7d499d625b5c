/*
 * A single SQLite helper over history.db, schema version 1: add inserts rows and searchAll reads
 * all of them back by ascending id. It is built on MyApp.getContext(), so MyApp.onCreate must have
 * run before the first getInstance call.
 */
package com.cyvidor.xycfilescan.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvidor.xycfilescan.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class HistoryBeanSqlUtil extends SQLiteOpenHelper {
    private static HistoryBeanSqlUtil sInstance;

    private HistoryBeanSqlUtil() {
        super(MyApp.getContext(), "history.db", null, 1);
    }

    /**
     * synchronized, so concurrent first calls create only one helper.
     */
    public static synchronized HistoryBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryBeanSqlUtil();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, img TEXT, result TEXT, time TEXT, num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(HistoryBean bean) {
        // bean.id is ignored; leaving out the INTEGER PRIMARY KEY lets SQLite choose it.
        getWritableDatabase().execSQL("INSERT INTO history (img, result, time, num) VALUES (?, ?, ?, ?)",
                new Object[]{bean.imgPath, bean.resultPath, bean.time, bean.num});
    }

    public List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM history ORDER BY id", null);
        while (c.moveToNext()) {
            // Reads by index 0–4, which relies on SELECT * returning the CREATE TABLE order: id,
            // img, result, time, num.
            list.add(new HistoryBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4)));
        }
        c.close();
        return list;
    }
}
