// Stand-in for the host's notice message of the public chat.
package com.yymobile.core.channel;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.model.medal.BasePublicChatMedalModel;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalCenter;

public class NoticeMessage extends ChannelMessage {
    /** The nickname behind its medals' notes, each drawn by the model registered for its entry. */
    public CharSequence getFormatNick() {
        SpannableStringBuilder nick = new SpannableStringBuilder();
        for (MedalBaseEntry entry : medalEntries) {
            nick.append(entry.note);
        }
        Spannable formatted = nick.append(nickname);
        for (MedalBaseEntry entry : medalEntries) {
            BasePublicChatMedalModel model = MedalCenter.getInstance().getModel(entry.getParserType());
            if (model != null) {
                formatted = model.getSpannable(this, formatted, entry);
            }
        }
        return formatted;
    }
}
