package com.yy.mobile.fansclub.event

/**
 * The answer to wearing (opt 1) or cancelling (opt 0) a medal; result 0 is success.
 */
data class FansClubUserOptMedalEvent(val result: Int, val opt: Int, val retmsg: String)
