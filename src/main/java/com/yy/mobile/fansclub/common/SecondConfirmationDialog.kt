/*
 * A confirmation dialog whose message comes from a SecondConfirmationType kept in its arguments,
 * so the type survives the fragment being recreated. Callers create it with newInstance(), attach
 * both handlers with setClicklistner() before showing it, and may keep data for them in bean. The
 * handlers live only in fields, so a dialog rebuilt by the system has none, and its cancel button
 * then only closes it.
 */
package com.yy.mobile.fansclub.common

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.R
import com.yy.mobile.fansclub.bean.FansClubMedalBean

/**
 * Asks to confirm an action of its type. Confirm runs its listener, which dismisses the dialog
 * when done; cancel runs its listener and closes the dialog.
 */
class SecondConfirmationDialog : DialogFragment() {
    /**
     * Holds the medal that the confirmation is about, for the handlers to read; the dialog itself
     * does not read it.
     */
    var bean: FansClubMedalBean? = null
    private var confirmListener: ((View) -> Unit)? = null
    private var cancelListener: ((View) -> Unit)? = null

    companion object {
        const val TypeKey = "TypeKey"

        @JvmStatic
        fun newInstance(type: SecondConfirmationType): SecondConfirmationDialog {
            val dialog = SecondConfirmationDialog()
            dialog.arguments = Bundle().apply { putSerializable(TypeKey, type) }
            return dialog
        }
    }

    fun setClicklistner(confirm: (View) -> Unit, cancel: (View) -> Unit) {
        confirmListener = confirm
        cancelListener = cancel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.rs_second_confirmation_dialog, container, false)
        // A missing or wrongly typed argument falls back to renewal, so a dialog built without
        // newInstance() asks to confirm a renewal.
        val type = arguments?.getSerializable(TypeKey) as? SecondConfirmationType ?: SecondConfirmationType.renewal
        view.findViewById<TextView>(R.id.confirmation_message).text = type.message
        // Confirm does not dismiss the dialog; it stays open until the listener dismisses it.
        view.findViewById<View>(R.id.confirmation_ok).setOnClickListener { confirmListener?.invoke(it) }
        view.findViewById<View>(R.id.confirmation_cancel).setOnClickListener {
            cancelListener?.invoke(it)
            // dismissAllowingStateLoss does not throw if the click arrives after the host activity
            // has saved its state.
            dismissAllowingStateLoss()
        }
        return view
    }
}
