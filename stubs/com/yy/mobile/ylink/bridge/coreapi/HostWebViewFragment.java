// Plain stand-in for the host's web-view fragment: a real WebView that loads the url and tells the
// listener when a page has finished.
package com.yy.mobile.ylink.bridge.coreapi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.liveapi.help.WebViewEventListener;
import com.yy.mobile.ui.BaseLinkFragment;

public class HostWebViewFragment extends BaseLinkFragment<Object, Object> implements IWebViewFragmentInterface {
    private final WebViewEventListener listener;
    private String url;
    private WebView webView;
    public boolean pullRefreshEnabled;
    public boolean loadMoreEnabled;

    public HostWebViewFragment(String url, WebViewEventListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                listener.onPageFinished(view, finishedUrl);
            }
        });
        webView.loadUrl(url);
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void setEnablePullRefresh(boolean enable) {
        pullRefreshEnabled = enable;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    @Override
    public void setUrl(String url, boolean reload) {
        this.url = url;
        if (webView != null && reload) {
            webView.loadUrl(url);
        }
    }
}
