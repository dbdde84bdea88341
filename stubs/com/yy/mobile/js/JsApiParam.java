// Stand-in for the host's JS runtime: what the page's call carries besides its JSON.
package com.yy.mobile.js;

import android.content.Context;

import java.lang.ref.WeakReference;

public class JsApiParam {
    private final WeakReference<Context> contextHolder;

    public JsApiParam(WeakReference<Context> contextHolder) {
        this.contextHolder = contextHolder;
    }

    public WeakReference<Context> getContextHolder() {
        return contextHolder;
    }
}
