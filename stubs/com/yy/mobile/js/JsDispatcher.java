// Stand-in for the host's JS dispatch: hands a page's call to the binder of its module.
package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsDispatcher {
    private static final JsDispatcher INSTANCE = new JsDispatcher();
    private final List<JsBinder> binders = new CopyOnWriteArrayList<>();

    public static JsDispatcher getInstance() {
        return INSTANCE;
    }

    public void addBinder(JsBinder binder) {
        binders.add(binder);
    }

    public String invoke(String module, String method, String params, IApiModule.IJSCallback callback, JsApiParam param) {
        for (JsBinder binder : binders) {
            if (binder.getModuleName().equals(module)) {
                return binder.invoke(method, params, callback, param);
            }
        }
        return "error:not match the module";
    }
}
