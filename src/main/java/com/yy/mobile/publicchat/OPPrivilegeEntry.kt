/*
 * A medal entry that holds a nickname colour and a user level as nullable strings. It is always
 * usable and never a tail. The companion constants are the keys for the two values.
 */
package com.yy.mobile.publicchat

import com.yymobile.core.medal.MedalBaseEntry

/**
 * 公聊 私有 运营商用来控制 业务插件中某个特性值是否可用的
 * 可以是竖着到底的, 也可以不是竖着到底,
 * 私有属性
 * 如: 萌新的特权
 */
class OPPrivilegeEntry(nkColor:String?,  uLevel:String?) : MedalBaseEntry() {

    /**
     * The constructor parameters are copied into read-only properties, so the values cannot change
     * after construction.
     */
    val nickColor: String? =nkColor
    val userLevel: String? =uLevel

    companion object {
        const val OPNICKCOLORKEY = "op_privilege_nick_color"
        const val OPLEVELKEY = "op_privilege_user_level"
    }

    override fun canUse(): Boolean = true
    override fun isTail(): Boolean = false

    override fun getParserType(): Int {
        return parserType
    }

    override fun setParserType(type: Int) {
        parserType = type
    }

}
