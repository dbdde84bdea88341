// Stand-in for the host's sniper framework: marks the method that registers the Darts factories.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DartsInitialize {
    boolean automatic() default true;
}
