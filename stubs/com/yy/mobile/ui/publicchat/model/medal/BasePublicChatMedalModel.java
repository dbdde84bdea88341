// Stand-in for the host's public-chat medal model: draws an entry into a message's text.
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

public class BasePublicChatMedalModel {
    protected Context mContext = BasicConfig.getInstance().getAppContext();

    public Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entry) {
        return spannable;
    }

    protected boolean checkIconVisible(ChannelMessage message) {
        return message != null;
    }
}
