// Stand-in for the host's font API.
package com.unionyy.mobile.heytap.api;

import android.widget.TextView;

public interface YY2OPFontAction {
    void setFont(TextView view, boolean isBold);
}
