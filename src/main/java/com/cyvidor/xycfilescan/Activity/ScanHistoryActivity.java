/*
 * Lists every history row in ascending id order. SimpleAdapter puts each row's image path into the
 * item's image view and its time into the name view; for an ImageView it treats the String first
 * as a resource id and otherwise as a URI.
 */
package com.cyvidor.xycfilescan.Activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyvidor.xycfilescan.Bean.SQL.HistoryBean;
import com.cyvidor.xycfilescan.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycfilescan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);
        // One map per row, keyed by the names in the adapter's from array.
        List<Map<String, String>> rows = new ArrayList<>();
        for (HistoryBean historyBean : HistoryBeanSqlUtil.getInstance().searchAll()) {
            Map<String, String> row = new HashMap<>();
            row.put("img", historyBean.imgPath);
            row.put("time", historyBean.time);
            rows.add(row);
        }
        ((ListView) findViewById(R.id.id_listview)).setAdapter(new SimpleAdapter(this, rows, R.layout.item_file_scan_home,
                new String[]{"img", "time"}, new int[]{R.id.id_img, R.id.id_name}));
    }
}
