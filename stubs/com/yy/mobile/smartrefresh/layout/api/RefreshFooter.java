// Stand-in for the host's SmartRefreshLayout fork: the view shown while more is loading.
package com.yy.mobile.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
