/*
 * Listens for an animation's end to set the view GONE, then run onHidden; start and repeat events
 * are ignored.
 */
package com.yy.mobile.fansclub.audience

import android.view.View
import android.view.animation.Animation

class HideMedalsAnimationListener internal constructor(
    private val view: View,
    private val onHidden: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
        // Runs even when the view was already GONE.
        onHidden()
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
