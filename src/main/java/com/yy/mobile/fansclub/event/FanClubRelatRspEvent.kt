package com.yy.mobile.fansclub.event

/**
 * Whether the user is in the current anchor's fans club.
 */
data class FanClubRelatRspEvent(val anchorUid: String, val isFans: Boolean)
