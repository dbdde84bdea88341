/*
 * Medal list entry whose view type is the layout resource rs_medal_manager_listview_end_ly.
 */
package com.yy.mobile.fansclub.common

import com.yy.mobile.R

class FansclubMedalViewDataIsEndView :  IFansclubMedalItem {
    companion object {
        val VIEWTYPE = R.layout.rs_medal_manager_listview_end_ly
    }

    override fun getItemViewType(): Int = VIEWTYPE
}
