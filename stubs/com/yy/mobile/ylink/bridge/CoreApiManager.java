// Stand-in for the host's API registry; it serves the stand-in web-view fragment as the host would.
package com.yy.mobile.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.HostWebViewFragment;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    private CoreApiManager() {
        apis.put(WebViewFragmentApi.class, (WebViewFragmentApi) (url, transparent, listener, pullEnable) -> new HostWebViewFragment(url, listener));
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> type) {
        return type.cast(apis.get(type));
    }
}
