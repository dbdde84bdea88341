/*
 * Routes bus events to handlers on FansClubMgr. bindEvent subscribes the shared consumer to six
 * event types on the default RxBus, and projectEventConsume tests each incoming event's type and
 * calls the matching handler on the bound target. The inherited atomic flag invoke both limits
 * binding to a single time and gates dispatch. The target, the flag and the disposable list are
 * state inherited from EventProxy and shared by both methods.
 */
package com.yy.mobile.fansclub;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.fansclub.event.FanClubRelatRspEvent;
import com.yy.mobile.fansclub.event.FansClubBasicInfoEvent;
import com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify;
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;

public class FansClubMgr$$EventBinder extends EventProxy<FansClubMgr> {

    @Override
    public void bindEvent(final FansClubMgr target) {
        // compareAndSet lets only the first call through, so a second call, even with another
        // target, keeps the first target and adds no duplicate subscriptions.
        if(invoke.compareAndSet(false, true)){
            // The target is stored before any subscription exists, so an event delivered during
            // registration already finds it.
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(FansClubBasicInfoEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLogout_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(FansClubUserLevelUpNotify.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(FanClubRelatRspEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(FansClubUserOpenEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    public void projectEventConsume(Object sniperEvent) {
        // An event that arrives while the flag is false reaches no handler and is dropped.
        if (invoke.get()) {
            // Each check is a separate if rather than an else-if, so an object that is an instance
            // of several listed types would reach every matching handler.
            if(sniperEvent instanceof com.yy.mobile.fansclub.event.FansClubBasicInfoEvent){
                ((FansClubMgr) target).onFansClubBasicInfoEvent((com.yy.mobile.fansclub.event.FansClubBasicInfoEvent) sniperEvent);
            }
            if(sniperEvent instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs){
                ((FansClubMgr) target).onLeaveCurrentChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs) sniperEvent);
            }
            if(sniperEvent instanceof com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs){
                ((FansClubMgr) target).onLogout((com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs) sniperEvent);
            }
            if(sniperEvent instanceof com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify){
                ((FansClubMgr) target).onPMobUserLevelUpNotifyRecevier((com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify) sniperEvent);
            }
            if(sniperEvent instanceof com.yy.mobile.fansclub.event.FanClubRelatRspEvent){
                ((FansClubMgr) target).onMPQryFanClubRelatRspRecevier((com.yy.mobile.fansclub.event.FanClubRelatRspEvent) sniperEvent);
            }
            if(sniperEvent instanceof com.yy.mobile.fansclub.event.FansClubUserOpenEvent){
                ((FansClubMgr) target).onPMpOpenUpFanClubRspRecevier((com.yy.mobile.fansclub.event.FansClubUserOpenEvent) sniperEvent);
            }
        }
    }
}
