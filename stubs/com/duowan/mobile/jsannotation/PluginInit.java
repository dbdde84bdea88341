// Stand-in for the host's JS annotation framework: marks the entry point whose JS binders are generated.
package com.duowan.mobile.jsannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PluginInit {
}
