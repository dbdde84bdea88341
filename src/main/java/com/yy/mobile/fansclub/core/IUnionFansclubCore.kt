package com.yy.mobile.fansclub.core

/**
 * Fans-club requests; the answers come back as bus events.
 */
interface IUnionFansclubCore {
    /** A page of the user's medals, from offset start. */
    fun onPMpQryUserMedalsReq(start: Int, pageSize: Int)

    /** Wears (opt 1) or cancels (opt 0) the medal id. */
    fun onPMpOptUserMedalsReq(id: Long, opt: Int)

    /** Opens up the fans club of medal id for num periods; opt 2 is a renewal. */
    fun onOpenUpFanClubReq(id: Long, num: Int, opt: Int)
}
