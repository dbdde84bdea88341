/*
 * Medal list entry whose view type is the layout resource rs_medalmanager_dividing_line_ly.
 */
package com.yy.mobile.fansclub.common

import com.yy.mobile.R

class FansclubMedalTipView:IFansclubMedalItem {
    companion object {
        val VIEWTYPE = R.layout.rs_medalmanager_dividing_line_ly
    }

    override fun getItemViewType(): Int = VIEWTYPE
}
