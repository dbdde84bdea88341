/*
 * Builds a channel notice from a Base64 message and a map of extra user fields, then appends it to
 * the channel. The decoded nickname, text and uid go onto a NoticeMessage. Medal and privilege
 * entries are collected in a PenetrateInfoEntry and passed to MedalCenter. Only after that is the
 * styled line built from the formatted nick and the text, then added to the channel link core.
 */
package com.yy.mobile.fansclub.common

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Base64
import com.yy.mobile.util.StringUtils
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.NoticeMessage
import com.yymobile.core.medal.MedalCenter
import com.yymobile.core.medal.PenetrateInfoEntry
import java.util.HashMap

class NotifyUtils {
    companion object {
        @JvmStatic
        fun onUserOpenUpNotice(msg: String, extendInfo: Map<String, String>) {
            // The message and the "uname" field both carry Base64 of UTF-8 text and are decoded
            // the same way.
            val txt = String(Base64.decode(msg, Base64.DEFAULT), Charsets.UTF_8)
            val nickname = String(Base64.decode(extendInfo["uname"], Base64.DEFAULT), Charsets.UTF_8)
            val info = PenetrateInfoEntry()
            val notice = NoticeMessage()
            notice.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
            notice.nickname = nickname
            notice.text = txt
            notice.uid = StringUtils.safeParseLong(extendInfo["uid"])
            // A fresh entry may have no map, so one is created before any put below.
            if (info.values == null) {
                info.values = HashMap<String, String>()
            }
            // The medal keys are written only for a positive level, so a level of 0 adds neither
            // the level nor the "fanClub" name.
            if (StringUtils.safeParseInt(extendInfo["medalLevel"]) > 0) {
                info.values.put("heytap_fansclub_level", extendInfo["medalLevel"])
                info.values.put("heytap_fansclub_medal_name", extendInfo["fanClub"])
            }
            if (StringUtils.safeParseInt(extendInfo["userLevel"]) > 0) {
                // The colour stays empty unless "isRed" parses as true, and the key is still
                // written with that empty value.
                var color = ""
                if (StringUtils.safeParseBoolean(
                        extendInfo["isRed"]
                    )
                ) {
                    color = "#FF3649"
                }
                info.values.put("op_privilege_nick_color", color)
                info.values.put("op_privilege_user_level", extendInfo["userLevel"])
            }
            // Called after every key is in place, and before getFormatNick is read below.
            MedalCenter.getInstance().createMedalEntry(notice, info);
            var spannableString =
                SpannableStringBuilder(notice.getFormatNick()).append(" ").append(notice.text)

            // Colour the notice text that follows the nickname
            spannableString.apply {
                // The span starts at length minus the text length: a formatted nick "Ann" and text
                // "hi" give "Ann hi", length 6, so the span runs from 4 to 6.
                val spanColorValue = Color.parseColor("#FDB600")
                setSpan(
                    ForegroundColorSpan(spanColorValue),
                    length - notice.text.length,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            notice.spannable = spannableString
            ICoreManagerBase.getChannelLinkCore().appendChannelMsg(notice)
        }
    }
}
