/*
 * Connects a MedalCoreImpl to channel events on RxBus. bindEvent keeps the target and subscribes
 * channel-info updates and channel leaves to one shared consumer, with each subscription kept in
 * mSniperDisposableList. projectEventConsume then turns each arriving event into a call to
 * onUpdateCurrentChannelInfo or onLeaveChannel. The invoke flag ties the two together: binding
 * sets it, and dispatch checks it.
 */
package com.yy.mobile.medal.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;

/**
 * Routes RxBus events of two types to the matching MedalCoreImpl handlers.
 */
public class MedalCoreImpl$$EventBinder extends EventProxy<MedalCoreImpl> {

    @Override
    public void bindEvent(final MedalCoreImpl target) {
        // Only the first call flips invoke and subscribes; any later call, even with another
        // target, does nothing.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    public void projectEventConsume(Object sniperEvent) {
        // Events that arrive while invoke is false are dropped.
        if (invoke.get()) {
            if(sniperEvent instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs){
                ((MedalCoreImpl) target).onUpdateCurrentChannelInfo((com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs) sniperEvent);
            }
            if(sniperEvent instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs){
                ((MedalCoreImpl) target).onLeaveChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs) sniperEvent);
            }
        }
    }
}
