/*
 * Turns a fans-club entry into an inline medal image in a chat message. It finds the entry's note
 * text in the message and sets an image span over it, sized by FansMedalView.
 */
package com.yy.mobile.publicchat

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder

import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.MedalState
import com.yy.mobile.ui.publicchat.model.medal.BasePublicChatMedalModel
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.medal.MedalBaseEntry

class HeytapFansclubModel : BasePublicChatMedalModel() {

    override fun getSpannable(message: ChannelMessage?, spannable: Spannable?, entity: MedalBaseEntry?): Spannable {
        checkIconVisible(message)

        // Both casts are unchecked, so a different entry type or spannable class throws instead of
        // returning.
        val mEntity = entity as HeytapFansClubEntry
        val spannableStringBuilder = spannable as SpannableStringBuilder
        val text = spannableStringBuilder.toString()
        // Only the first match of note gets the image. If note is absent, start is -1 and the text
        // comes back unchanged.
        val start = text.indexOf(mEntity.note)
        val end = start + mEntity.note.length

        if (start > -1) {
            val fansClubMedal = FansMedalView(mContext)
            val drawable = fansClubMedal.fansMedalInfoToDrawable(mEntity.medalName, mEntity.level, MedalState.normal)
            // The bounds use the first width and height pair from getMedalSize.
            drawable?.setBounds(0, 0, fansClubMedal.getMedalSize()[0][0], fansClubMedal.getMedalSize()[0][1])
            // 4dp converted to pixels
            val resSpan = drawable?.let {
                // The 4dp value becomes pixels through the system density; at density 3, 4 × 3 =
                // 12 px.
                CenterAlignImageSpan(it, 0f, 4 * Resources.getSystem().displayMetrics.density)
            }
            spannableStringBuilder.setSpan(resSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }

}
