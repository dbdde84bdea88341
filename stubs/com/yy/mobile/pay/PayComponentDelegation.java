// Plain stand-in for the host's pay service: it only records that the pay dialog was asked for.
// Nothing is ever paid.
package com.yy.mobile.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PayComponentDelegation {
    private static final PayComponentDelegation INSTANCE = new PayComponentDelegation();
    /** Each request: the context, the product and the flag it was asked with. */
    public final List<Object[]> payDialogRequests = new ArrayList<>();

    public static PayComponentDelegation getInstances() {
        return INSTANCE;
    }

    public void showPayDialog(Context context, String product, boolean flag) {
        payDialogRequests.add(new Object[]{context, product, flag});
    }
}
