/*
 * Shows a white title line over a white content line on a dark translucent background, sized to
 * fit its text. Callers set the texts with setInfo() and then place the popup with show(), which
 * positions it by gravity and offset within the anchor's window.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Explanation popup with a title and a content text; touching outside closes it.
 */
class FansClubTipsPopuwindow(context: Context) : PopupWindow(context) {
    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        // The 12 dp padding converted to pixels; at density 2 (xhdpi) it is 24 px on each side.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        titleView.setTextColor(Color.WHITE)
        contentView.setTextColor(Color.WHITE)
        layout.addView(titleView)
        layout.addView(contentView)
        setContentView(layout)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC000000")))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches dismiss the popup, and being focusable also sends key presses such as
        // back to it.
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setInfo(title: String, content: String) {
        titleView.text = title
        contentView.text = content
    }

    fun show(anchor: View, gravity: Int, x: Int, y: Int) {
        showAtLocation(anchor, gravity, x, y)
    }
}
