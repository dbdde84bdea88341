// Stand-in for the host's JS annotation framework: what a JS method's parameter receives.
package com.duowan.mobile.jsannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Param {
    ParamType type();
}
