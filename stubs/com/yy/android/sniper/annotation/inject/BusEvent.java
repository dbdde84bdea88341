// Stand-in for the host's sniper framework: marks a bus handler (sync: delivered on the posting thread).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface BusEvent {
    boolean sync() default false;
}
