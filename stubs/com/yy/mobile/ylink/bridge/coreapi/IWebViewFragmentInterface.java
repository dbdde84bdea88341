// Stand-in for the host's web-view fragment interface.
package com.yy.mobile.ylink.bridge.coreapi;

public interface IWebViewFragmentInterface {
    void setEnablePullRefresh(boolean enable);

    void setEnableLoadMore(boolean enable);

    void setUrl(String url, boolean reload);
}
