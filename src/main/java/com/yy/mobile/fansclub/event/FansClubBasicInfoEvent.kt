package com.yy.mobile.fansclub.event

import com.yy.mobile.fansclub.bean.FansClubInfo

/**
 * The current anchor's fans-club info.
 */
data class FansClubBasicInfoEvent(val clubInfo: FansClubInfo)
