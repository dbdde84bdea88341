// Stand-in for the host's public-chat message.
package com.yymobile.core.channel;

import android.text.Spannable;

import com.yymobile.core.medal.MedalBaseEntry;

import java.util.ArrayList;
import java.util.List;

public class ChannelMessage {
    public enum ChannelMsgType {
        DEFAULT_MESSAGE_TYPE, NOTICE_MESSAGE_TYPE
    }

    public ChannelMsgType channelMessageType = ChannelMsgType.DEFAULT_MESSAGE_TYPE;
    public long uid;
    public String nickname = "";
    public String text = "";
    public Spannable spannable;
    /** Made by MedalCenter.createMedalEntry from the message's penetrated values. */
    public final List<MedalBaseEntry> medalEntries = new ArrayList<>();
}
