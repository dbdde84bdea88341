package com.yy.mobile.fansclub.bean

import java.io.Serializable

/**
 * The current anchor's fans-club info, handed to the medal-manager popup.
 */
class FansClubInfo(var anchorUid: String = "") : Serializable
