// Small working replacement for the host's SmartRefreshLayout fork: load-more only. Its content is a
// RecyclerView; scrolled to the end, the layout shows the default footer and asks its listener for more.
package com.yy.mobile.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.yy.mobile.smartrefresh.layout.api.RefreshFooter;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshFooterCreater sFooterCreater;
    private final RefreshFooter footer;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = sFooterCreater == null ? null : sFooterCreater.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        if (dy > 0 && !view.canScrollVertically(1)) {
                            autoLoadmore();
                        }
                    }
                });
            }
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Starts loading more, as reaching the end of the list does. */
    public boolean autoLoadmore() {
        if (!enableLoadmore || loading || loadmoreListener == null) {
            return false;
        }
        loading = true;
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
        }
        loadmoreListener.onLoadmore(this);
        return true;
    }

    public void setFooterHeight(float dp) {
        if (footer != null) {
            footer.getView().setMinimumHeight(Math.round(dp * getResources().getDisplayMetrics().density));
        }
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }
}
