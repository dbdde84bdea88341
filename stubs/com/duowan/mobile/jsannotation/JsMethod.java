// Stand-in for the host's JS annotation framework: a method a web page can call as module.methodName.
package com.duowan.mobile.jsannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JsMethod {
    String module();

    String methodName();
}
