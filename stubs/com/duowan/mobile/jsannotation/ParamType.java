// Stand-in for the host's JS annotation framework: the kinds of JS method parameters.
package com.duowan.mobile.jsannotation;

public enum ParamType {
    JSON_PARAM, CONTEXT, JS_CALLBACK
}
