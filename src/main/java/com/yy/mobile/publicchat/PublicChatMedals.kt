/*
 * Tells the medal center how to build three kinds of public-chat entries from a message's
 * key-value pairs. Each parser returns null when its keys are missing, so no entry is made for
 * that message. Only the fans-club kind is given a model to draw it.
 */
package com.yy.mobile.publicchat

import com.yy.mobile.util.StringUtils
import com.yymobile.core.medal.MedalCenter

/**
 * Registers the plugin's public-chat entries with the host's medal center: how each is made from a
 * message's values, and the model that draws the fans medal.
 */
object PublicChatMedals {
    const val FANSCLUB_PARSER_TYPE = 101
    const val PRIVILEGE_PARSER_TYPE = 102
    const val CUTE_NEW_PARSER_TYPE = 103

    fun register() {
        val center = MedalCenter.getInstance()
        center.registerMedal(FANSCLUB_PARSER_TYPE, MedalCenter.EntryParser { values ->
            values[HeytapFansClubEntry.FansclubLevelTag]?.let {
                // Needs the level tag; a missing medal name becomes an empty string.
                HeytapFansClubEntry(StringUtils.safeParseInt(it), values[HeytapFansClubEntry.FansclubMedalNameTag] ?: "")
            }
        }, HeytapFansclubModel())
        center.registerMedal(PRIVILEGE_PARSER_TYPE, MedalCenter.EntryParser { values ->
            if (values.containsKey(OPPrivilegeEntry.OPNICKCOLORKEY) || values.containsKey(OPPrivilegeEntry.OPLEVELKEY)) {
                OPPrivilegeEntry(values[OPPrivilegeEntry.OPNICKCOLORKEY], values[OPPrivilegeEntry.OPLEVELKEY])
            } else null
        }, null)
        center.registerMedal(CUTE_NEW_PARSER_TYPE, MedalCenter.EntryParser { values ->
            if (values.containsKey(OPCuteNewEntry.OP_NICKNAME_KEY) || values.containsKey(OPCuteNewEntry.OP_LOGO_URL_KEY)) {
                OPCuteNewEntry(values[OPCuteNewEntry.OP_NICKNAME_KEY], values[OPCuteNewEntry.OP_LOGO_URL_KEY])
            } else null
        }, null)
    }
}
