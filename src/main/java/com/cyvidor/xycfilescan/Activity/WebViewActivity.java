/*
 * Shows one page. The caller must pass a title extra for the title bar and a url extra for the
 * WebView to load; the tests open the agreement and privacy pages this way.
 */
package com.cyvidor.xycfilescan.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycfilescan.R;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TitleBarView) findViewById(R.id.id_title_bar)).setTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.id_webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
