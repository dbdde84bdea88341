/*
 * Click callback that ignores the clicked view and does nothing.
 */
package com.yy.mobile.fansclub

import android.view.View


internal object FansClubMgrRechargeCancel : Function1<View, Unit> {
    override fun invoke(it: View) {

    }
}
