package com.yy.mobile.fansclub.common

/**
 * What a SecondConfirmationDialog asks to confirm.
 */
enum class SecondConfirmationType(val message: String) {
    /** 续费粉丝团 */
    renewal("确认续费粉丝团？"),
    /** 余额不足，去充值 */
    recharge("余额不足，是否去充值？")
}
