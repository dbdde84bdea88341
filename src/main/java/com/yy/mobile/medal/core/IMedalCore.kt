package com.yy.mobile.medal.core

import io.reactivex.Flowable

/**
 * The medal service: queries a user's medals and keeps the current user's medals in the current
 * channel, keyed by subbiz ("fansSubbiz" is the fans-club medal).
 */
interface IMedalCore {
    fun queryUserMedals(uid: Long, biz: String, subbiz: String, extend: Map<String, String>): Flowable<MedalProtocol.QueryMedalResp>

    /**
     * Holds only the current user's medals in the current channel, keyed by subbiz.
     */
    fun userCurrentMedalInfo(): Map<String, MedalInfo>
}
