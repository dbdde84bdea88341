package com.yy.mobile.fansclub.common

enum class MedalState {//粉丝团勋章状态
    /**
     * 正常:勋章亮状态
     */
    normal,
    /**
     * 灰色：未激活勋章灰色状态
     */
    gray
}
