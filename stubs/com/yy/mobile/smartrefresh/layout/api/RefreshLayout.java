// Stand-in for the host's SmartRefreshLayout fork: the layout as its listeners see it.
package com.yy.mobile.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadmore();

    RefreshLayout setEnableLoadmore(boolean enable);
}
