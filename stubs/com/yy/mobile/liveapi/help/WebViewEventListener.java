// Stand-in for the host's web-view listener.
package com.yy.mobile.liveapi.help;

import android.webkit.WebView;

public class WebViewEventListener {
    public void onPageFinished(WebView view, String url) {
    }
}
