// Stand-in for the maker's title bar: back and title; without a listener back closes the screen.
package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout implements View.OnClickListener {
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String part : new String[]{"〈", ""}) {
            TextView view = new TextView(context);
            view.setText(part);
            addView(view);
        }
        getChildAt(0).setOnClickListener(this);
    }

    public void setTitle(String title) {
        ((TextView) getChildAt(1)).setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            ((Activity) getContext()).finish();
        } else {
            mListener.onBackClick(view);
        }
    }
}
