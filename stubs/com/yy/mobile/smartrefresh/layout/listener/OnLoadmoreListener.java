// Stand-in for the host's SmartRefreshLayout fork: asked for more when the list reaches its end.
package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout layout);
}
