/*
 * Passes font styling for text widgets on to a YY2OPFontAction implementation that ApiBridge
 * supplies. Each overload returns early for a null widget, and logs an error instead of styling
 * when no implementation was found.
 */
package com.yy.mobile.utils

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.unionyy.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog

object RSFontUtil {
    private const val TAG = "RSFontUtil"
    /**
     * The delegate calls getApi only once, on first use, and keeps the result, even a null one.
     * After that, no further lookup happens.
     */
    private val action: YY2OPFontAction? by lazy {
        ApiBridge.getApi(YY2OPFontAction::class.java)
    }

    /**
     * isBold defaults to false. Since each widget type here is also a TextView, overload
     * resolution picks the most specific overload for the argument's static type.
     */
    fun setFont(textView: TextView?, isBold: Boolean = false) {
        if (textView == null) return
        if (action != null) {
            action!!.setFont(textView, isBold)
        } else {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
        }
    }

    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        if (radioButton == null) return
        if (action != null) {
            action!!.setFont(radioButton, isBold)
        } else {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
        }
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        if (button == null) return
        if (action != null) {
            action!!.setFont(button, isBold)
        } else {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
        }
    }

    fun setFont(editText: EditText?, isBold: Boolean = false) {
        if (editText == null) return
        if (action != null) {
            action!!.setFont(editText, isBold)
        } else {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
        }
    }
}
