/*
 * Feeds open-up notices to NotifyUtils and inspects the NoticeMessage it adds to the channel. It
 * then draws a fans-club entry directly with the model. The name and text are passed
 * Base64-encoded, as the notice expects.
 */
package com.yy.mobile.fansclub.common

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.yy.mobile.example.StandInHost
import com.yy.mobile.publicchat.HeytapFansClubEntry
import com.yy.mobile.publicchat.HeytapFansclubModel
import com.yy.mobile.publicchat.OPPrivilegeEntry
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.NoticeMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class NotifyUtilsTest {
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())

    private fun notice(medalLevel: String, isRed: String): NoticeMessage {
        StandInHost().start()
        NotifyUtils.onUserOpenUpNotice(b64("开通了粉丝团"), mapOf("uname" to b64("小明"), "uid" to "42",
            "medalLevel" to medalLevel, "fanClub" to "Club", "userLevel" to "3", "isRed" to isRed))
        return ICoreManagerBase.getChannelLinkCore().channelMessages.last() as NoticeMessage
    }

    /**
     * Medal images are CenterAlignImageSpan spans anywhere in the text.
     */
    private fun images(n: NoticeMessage) = n.spannable.getSpans(0, n.spannable.length, CenterAlignImageSpan::class.java)
    private fun nickColor(n: NoticeMessage) = n.medalEntries.filterIsInstance<OPPrivilegeEntry>().single().nickColor

    @Test
    fun openUpNoticeLandsInChannelWithMedalAndColours() {
        // Medal level 5 with isRed true gives one colour span over the trailing text, a set nick
        // colour and one medal image.
        val n = notice("5", "true")
        assertEquals("小明", n.nickname)
        assertEquals("开通了粉丝团", n.text)
        assertEquals(42L, n.uid)
        val s = n.spannable
        val colour = s.getSpans(0, s.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.parseColor("#FDB600"), colour.foregroundColor)
        // The coloured run starts where the text starts, at the spannable's length minus the
        // text's length.
        assertEquals(s.length - n.text.length, s.getSpanStart(colour))
        assertEquals(s.length, s.getSpanEnd(colour))
        assertEquals("#FF3649", nickColor(n))
        assertEquals(1, images(n).size)
    }

    @Test
    fun noMedalWithoutLevelNoNickColourWhenNotRedNoSpanWithoutNote() {
        // Level 0 makes no fans entry and no image; isRed false leaves the privilege entry with an
        // empty nick colour.
        val n = notice("0", "false")
        assertTrue(n.medalEntries.none { it is HeytapFansClubEntry })
        assertEquals(0, images(n).size)
        assertEquals("", nickColor(n))

        val entry = HeytapFansClubEntry(5, "Club").apply { note = "[medal]" }
        // With a note set, the model returns the name unchanged and adds no span of any kind.
        val text = HeytapFansclubModel().getSpannable(NoticeMessage(), SpannableStringBuilder("小明"), entry)
        assertEquals("小明", text.toString())
        assertEquals(0, text.getSpans(0, text.length, Any::class.java).size)
    }
}
