/*
 * Consumes every touch event by returning true, skipping the view's own touch handling.
 */
package com.yy.mobile.fansclub.common

import android.view.MotionEvent
import android.view.View

internal object FansClubMedalsManagerViewTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
