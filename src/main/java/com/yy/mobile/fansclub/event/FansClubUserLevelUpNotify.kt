package com.yy.mobile.fansclub.event

/**
 * The user's fans level went up.
 */
data class FansClubUserLevelUpNotify(val level: Int)
