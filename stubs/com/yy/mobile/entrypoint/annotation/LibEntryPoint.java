// Stand-in for the host's plug-in framework: orders the entry points the host starts.
package com.yy.mobile.entrypoint.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface LibEntryPoint {
    int priority();
}
