/*
 * Click callback for the recharge confirmation. It opens the pay dialog with the context read from
 * the weak reference, then dismisses the confirmation dialog, allowing state loss so the dismissal
 * does not throw after the state has been saved.
 */
package com.yy.mobile.fansclub

import android.content.Context
import android.view.View

import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.pay.PayComponentDelegation

import java.lang.ref.WeakReference


internal class FansClubMgrRechargeConfirm(
    private val weakReference: WeakReference<*>,
    private val secondConfirmationDialog: SecondConfirmationDialog
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        PayComponentDelegation.getInstances().showPayDialog(weakReference.get() as Context, "", false)
        secondConfirmationDialog.dismissAllowingStateLoss()
    }
}
