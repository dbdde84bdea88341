/*
 * Plain RecyclerView holder wrapping an inflated row view that needs no binding.
 */
package com.yy.mobile.fansclub.common.adpater

import android.support.v7.widget.RecyclerView
import android.view.View

class FansclubMedalCommonViewHodler(val view: View) : RecyclerView.ViewHolder(view)
