// Small working replacement for the host's load-more footer: a progress image and a text.
package com.yy.mobile.support;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.smartrefresh.layout.api.RefreshFooter;

public class HeytapSmartRefreshFooter extends LinearLayout implements RefreshFooter {
    private final ImageView progress;
    private final TextView text;

    public HeytapSmartRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ImageView(context);
        text = new TextView(context);
        text.setText("正在加载…");
        addView(progress);
        addView(text);
    }

    public void setProgressResource(int resId) {
        progress.setImageResource(resId);
    }

    public void setAccentColor(int color) {
        text.setTextColor(color);
    }

    public void setLoadingTextSize(float sp) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public View getView() {
        return this;
    }
}
