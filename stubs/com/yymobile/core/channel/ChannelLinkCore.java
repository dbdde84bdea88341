// Stand-in for the host's channel-link core: the current channel, set by the host, and its messages.
package com.yymobile.core.channel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelLinkCore {
    private ChannelState channelState = ChannelState.No_Channel;
    private ChannelInfo currentChannelInfo = new ChannelInfo();
    private long currentTopMicId;
    private long channelOwUid;
    private final List<ChannelMessage> channelMessages = new CopyOnWriteArrayList<>();

    public ChannelState getChannelState() {
        return channelState;
    }

    public void setChannelState(ChannelState channelState) {
        this.channelState = channelState;
    }

    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    public void setCurrentChannelInfo(ChannelInfo currentChannelInfo) {
        this.currentChannelInfo = currentChannelInfo;
    }

    public long getCurrentTopMicId() {
        return currentTopMicId;
    }

    public void setCurrentTopMicId(long currentTopMicId) {
        this.currentTopMicId = currentTopMicId;
    }

    public long getChannelOwUid() {
        return channelOwUid;
    }

    public void setChannelOwUid(long channelOwUid) {
        this.channelOwUid = channelOwUid;
    }

    public void appendChannelMsg(ChannelMessage message) {
        channelMessages.add(message);
    }

    public List<ChannelMessage> getChannelMessages() {
        return channelMessages;
    }
}
