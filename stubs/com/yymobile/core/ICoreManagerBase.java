// Stand-in for the host's core manager: its ent and channel-link cores, and the cores that Darts registers.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yymobile.core.channel.ChannelLinkCore;
import com.yymobile.core.ent.EntCore;

public class ICoreManagerBase {
    private static final EntCore ENT_CORE = new EntCore();
    private static final ChannelLinkCore CHANNEL_LINK_CORE = new ChannelLinkCore();

    public static EntCore getEntCore() {
        return ENT_CORE;
    }

    public static ChannelLinkCore getChannelLinkCore() {
        return CHANNEL_LINK_CORE;
    }

    public static <T> T getCore(Class<T> type) {
        return DartsApi.getDartsNullable(type);
    }
}
