// Stand-in for the host's JS runtime: a bridge object that holds resources until released.
package com.yy.mobile.js;

public interface JsLifecycleProvider {
    void release();
}
