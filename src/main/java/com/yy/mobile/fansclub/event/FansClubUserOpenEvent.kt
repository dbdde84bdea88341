package com.yy.mobile.fansclub.event

/**
 * The answer to opening up (or, opt 2, renewing) a fans club; result 0 is a handled request and
 * status 0 an open club. notice is the Base64 open-up notice for the channel, with its extend
 * values.
 */
data class FansClubUserOpenEvent(
    val result: Int,
    val status: Int,
    val opt: Int,
    val notice: String = "",
    val extend: Map<String, String> = emptyMap()
) {
    companion object {
        /**
         * Balance too low: FansClubMgr then offers a recharge on the resumed activity.
         */
        const val STATUS_NO_BALANCE = 1
    }
}
