// Stand-in for the host's SmartRefreshLayout fork: makes the footer of each new layout.
package com.yy.mobile.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
