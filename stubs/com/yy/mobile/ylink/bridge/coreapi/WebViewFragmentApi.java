// Stand-in for the host's web-view API.
package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.liveapi.help.WebViewEventListener;
import com.yy.mobile.ui.BaseLinkFragment;

public interface WebViewFragmentApi {
    BaseLinkFragment<?, ?> createWebViewFragment(String url, boolean transparent, WebViewEventListener listener, boolean pullEnable);
}
