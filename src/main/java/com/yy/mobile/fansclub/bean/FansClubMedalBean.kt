package com.yy.mobile.fansclub.bean

import com.yy.mobile.R
import com.yy.mobile.fansclub.common.IFansclubMedalItem

/**
 * One fans-club medal of the user, for one anchor, as the server's JSON gives it.
 * medal_status: 0 worn, 1 wearable, 2 expired, 3 and 5 not wearable yet, 4 not lit.
 * expired_at is in seconds; validity_overlong 1 means over 24 months; living_id <= 0: not live.
 */
open class FansClubMedalBean : IFansclubMedalItem {
    /**
     * The property names are the server's JSON keys, and Gson maps by name. Renaming one leaves
     * that value at its default.
     */
    var id = 0L
    var club_name = ""
    var intimacy_level = 0
    var medal_status = 0
    var expired_at = 0L
    var validity_overlong = 0
    var avatar = ""
    var screen_name = ""
    var living_id = 0L

    companion object {
        /**
         * The layout resource id is the view type of a valid medal row.
         */
        val VIEWTYPE = R.layout.rs_fansclub_medal_item
    }

    /**
     * Subclasses override this to show their row with another layout.
     */
    override fun getItemViewType(): Int = VIEWTYPE
}
