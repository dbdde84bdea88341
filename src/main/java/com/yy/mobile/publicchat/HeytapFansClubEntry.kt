/*
 * Carries a fans-club level and medal name as a medal entry that is always usable and never a
 * tail. The companion tags name the keys for those two values.
 */
package com.yy.mobile.publicchat

import com.yymobile.core.medal.MedalBaseEntry

class HeytapFansClubEntry(var level: Int, var medalName: String) : MedalBaseEntry() {

    companion object {
        const val FansclubLevelTag = "heytap_fansclub_level"
        const val FansclubMedalNameTag = "heytap_fansclub_medal_name"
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
