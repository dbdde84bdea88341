package com.yy.mobile.js;

/**
 * Creates and injects the JS binders of the plugin's modules and hands them to the host's JS
 * dispatch.
 */
public class JsBinders {

    /**
     * The binder is injected before it is added, so the dispatcher only ever holds an injected
     * binder.
     */
    public static void initPlugin(Object entryPoint) {
        JsBinder binder = new com.yy.mobile.ui$$Binder();
        binder.inject();
        JsDispatcher.getInstance().addBinder(binder);
    }
}
