/*
 * Exposes one JavaScript-callable method, openFansclub, under the module name "ui". Call inject
 * before invoke, because invoke reads the objects map without a null check. invoke builds the
 * bridge object on first use and reuses it, and release lets any cached object that is a
 * JsLifecycleProvider free itself.
 */
package com.yy.mobile;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ui$$Binder implements JsBinder {


    private Map<String, Object> objects;
    
    private List<String> methods;

    public void inject() {
        if(objects==null){
            objects=new HashMap<String, Object>();
        }
        // Clearing drops cached bridge objects, so the next openFansclub call builds a fresh one.
        objects.clear();

        if(methods==null){
            methods=new ArrayList<String>();
        }
        methods.clear();

        methods.add("openFansclub");
    }

    public String invoke(String methodName, String params, IApiModule.IJSCallback callback, JsApiParam jsApiParam) {
        if(methodName==null){
            return null;
        }
        String result=null;
        // On a match the method returns null, since result is never set; an unknown name returns
        // the error string instead.
        if("openFansclub".equals(methodName)){
            if(objects.get("com.yy.mobile.js.FansclubJsBridge")==null){
                objects.put("com.yy.mobile.js.FansclubJsBridge",new com.yy.mobile.js.FansclubJsBridge());
            }
            Context contextHolder = null;
            // The context is read from the holder only when both the param and its holder exist;
            // otherwise the bridge gets a null context.
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null){
                contextHolder = (Context)jsApiParam.getContextHolder().get();
            }
            ((com.yy.mobile.js.FansclubJsBridge)objects.get("com.yy.mobile.js.FansclubJsBridge")).openFansclub(params,contextHolder,callback);
            return result;
        }
        return "error:not match the method";
    }

    public void release() {
        if(objects!=null&&objects.values()!=null){
            for(Object object : objects.values()){
                if(object!=null&&object instanceof JsLifecycleProvider){
                    ((JsLifecycleProvider)object).release();
                }
            }
        }
    }

    /**
     * Returns false until inject has filled the method list.
     */
    public boolean contains(String method) {
        if(methods!=null){
            return methods.contains(method);
        }
        return false;
    }

    public String getModuleName() {
        return "ui";
    }

    
}
