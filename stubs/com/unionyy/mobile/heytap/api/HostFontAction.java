// Plain stand-in for the host's implementation of its font API: the machine's bold or regular typeface.
package com.unionyy.mobile.heytap.api;

import android.graphics.Typeface;
import android.widget.TextView;

public class HostFontAction implements YY2OPFontAction {
    @Override
    public void setFont(TextView view, boolean isBold) {
        view.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
