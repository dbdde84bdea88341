/*
 * A medal entry that holds a nickname and a logo URL, each of which may be null. It is always
 * usable and never a tail. The companion constants are the keys for those two values.
 */
package com.yy.mobile.publicchat

import com.yymobile.core.medal.MedalBaseEntry

/**
 * 运营商用来控制业务插件中某个特性值是否可用的
 * 可以是竖着到底的, 也可以不是竖着到底,
 *
 * 如: 萌新的特权
 */
class OPCuteNewEntry(val nickName: String?, val logoUrl: String?) : MedalBaseEntry() {

    companion object {
        const val OP_NICKNAME_KEY = "op_cute_new_nick_name"
        const val OP_LOGO_URL_KEY = "op_cute_new_logo_url"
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
