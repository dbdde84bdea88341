// Stand-in for the host's sniper framework: marks a core implementation of an interface.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DartsRegister {
    Class<?> dependent();
}
