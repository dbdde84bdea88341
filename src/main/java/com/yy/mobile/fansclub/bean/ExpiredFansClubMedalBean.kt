package com.yy.mobile.fansclub.bean

import com.yy.mobile.R

/**
 * An expired medal row; its button leads to renewal.
 */
class ExpiredFansClubMedalBean : FansClubMedalBean() {
    /**
     * This is false by default, so a new instance shows as a valid row until setExpired(true).
     */
    private var expired = false

    companion object {
        /**
         * The layout resource id is the view type of an expired medal row.
         */
        val VIEWTYPE = R.layout.rs_fansclub_expired_medal_item
    }

    fun setExpired(expired: Boolean) {
        this.expired = expired
    }

    /**
     * Copies every field of FansClubMedalBean. A field added there has to be added here as well,
     * or expired rows lose it.
     */
    fun changeToExpired(bean: FansClubMedalBean) {
        id = bean.id
        club_name = bean.club_name
        intimacy_level = bean.intimacy_level
        medal_status = bean.medal_status
        expired_at = bean.expired_at
        validity_overlong = bean.validity_overlong
        avatar = bean.avatar
        screen_name = bean.screen_name
        living_id = bean.living_id
    }

    override fun getItemViewType(): Int = if (expired) VIEWTYPE else super.getItemViewType()
}
