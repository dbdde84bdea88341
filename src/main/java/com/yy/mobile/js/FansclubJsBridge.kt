/*
 * Exposes the JS method "ui.openFansclub". It reads an optional JSON argument, copies its
 * fansclubState flag into a state map and posts a FansClubOpenDialogEvent with that map on RxBus.
 * If the argument is malformed JSON, no event is posted and a parse error goes back through the JS
 * callback.
 */
package com.yy.mobile.js

import android.content.Context

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.google.gson.JsonObject
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog

import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

class FansclubJsBridge {
    @JsMethod(module = "ui", methodName = "openFansclub")
    fun openFansclub(@Param(type = ParamType.JSON_PARAM)
                     param: String, @Param(type = ParamType.CONTEXT)
                     context: Context?, @Param(type = ParamType.JS_CALLBACK)
                     callback: IApiModule.IJSCallback) {
        MLog.info(TAG, param)
        try {
            val state = LinkedHashMap<String, Any>()
            // An empty param skips parsing, so the event still posts, with an empty state map.
            if (param.isNotEmpty()) {
                val jsonObject = JSONObject(param)
                if (jsonObject.has("fansclubState")) {
                    // For example, {"fansclubState":true} gives ExtendIsKonwTheStateKey -> true. A
                    // value that optBoolean cannot read as a boolean gives false.
                    state["ExtendIsKonwTheStateKey"] = jsonObject.optBoolean("fansclubState")
                }
            }
            RxBus.getDefault().post(FansClubOpenDialogEvent(true, state))
        } catch (e: JSONException) {
            val errorjson = JsonObject()
            errorjson.addProperty("msg", "parser error")
            // The callback is used only on this error path; a successful call never invokes it.
            callback.invokeCallback(errorjson.toString())
        }
    }

    companion object {
        const val TAG = "FansclubJsBridge"
    }
}
