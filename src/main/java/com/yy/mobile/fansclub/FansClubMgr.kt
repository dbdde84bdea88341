/*
 * Keeps per-channel fans-club state for the current user in a process-wide object: club info,
 * membership flag and level. Only this object writes them, each through its bus handler, and
 * reset() clears all three on leaving the channel or logging out. init() has to run first, because
 * it binds the handlers and starts tracking the last resumed activity, which toRecharge() needs to
 * host its dialog. A successful open-up answer marks the user as a fan and posts the channel
 * notice, and a short balance instead offers a recharge on that activity.
 */
package com.yy.mobile.fansclub

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.common.NotifyUtils
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.common.SecondConfirmationType
import com.yy.mobile.fansclub.event.FanClubRelatRspEvent
import com.yy.mobile.fansclub.event.FansClubBasicInfoEvent
import com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.util.log.MLog
import java.lang.ref.WeakReference

/**
 * The fans club of the current channel: what the user's club is, whether the user is in it and at
 * which level; announces an open-up in the channel and offers a recharge when the balance is short.
 */
object FansClubMgr {
    private const val TAG = "FansClubMgr"
    var clubInfo: FansClubInfo? = null
        private set
    var isFans = false
        private set
    var level = 0
        private set
    /**
     * Non-null once init() has run, and it is also the guard that stops a second init() from
     * binding the handlers or registering the lifecycle callbacks twice.
     */
    private var mFansClubMgrSniperEventBinder: `FansClubMgr$$EventBinder`? = null
    /**
     * Held weakly so that a finished activity can still be collected; once it is, get() returns
     * null and the recharge offer is skipped.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Binds the handlers once, and follows the resumed activity, on which the recharge offer shows.
     */
    fun init() {
        if (mFansClubMgrSniperEventBinder != null) return
        mFansClubMgrSniperEventBinder = `FansClubMgr$$EventBinder`()
        mFansClubMgrSniperEventBinder?.bindEvent(this)
        (BasicConfig.getInstance().appContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Only resumes are tracked, so after a pause the reference still points at the
                // paused activity until another one resumes.
                currentActivity = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun onFansClubBasicInfoEvent(event: FansClubBasicInfoEvent) {
        clubInfo = event.clubInfo
    }

    fun onLeaveCurrentChannel(args: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        reset()
    }

    @BusEvent(sync = true)
    fun onLogout(args: IAuthClient_onLogout_EventArgs) {
        reset()
    }

    fun onPMobUserLevelUpNotifyRecevier(event: FansClubUserLevelUpNotify) {
        level = event.level
    }

    fun onMPQryFanClubRelatRspRecevier(event: FanClubRelatRspEvent) {
        isFans = event.isFans
    }

    fun onPMpOpenUpFanClubRspRecevier(event: FansClubUserOpenEvent) {
        MLog.info(TAG, event.toString())
        // A non-zero result changes nothing and shows nothing. With result 0 and status 1
        // (STATUS_NO_BALANCE) the code goes to toRecharge(). With result 0, status 0 and a notice,
        // it sets isFans and posts the notice.
        if (event.result != 0) return
        if (event.status == 0) {
            isFans = true
            // An empty notice still makes the user a fan; only the channel announcement is
            // skipped.
            if (event.notice.isNotEmpty()) {
                NotifyUtils.onUserOpenUpNotice(event.notice, event.extend)
            }
        } else if (event.status == FansClubUserOpenEvent.STATUS_NO_BALANCE) {
            toRecharge()
        }
    }

    private fun toRecharge() {
        // Needs a FragmentActivity for its supportFragmentManager; if the resumed activity is of
        // another kind, or there is none, the offer is dropped without notice.
        val activity = currentActivity?.get() as? FragmentActivity ?: return
        val dialog = SecondConfirmationDialog.newInstance(SecondConfirmationType.recharge)
        // The confirm handler receives the dialog itself, because the dialog leaves dismissing to
        // its confirm listener, and it holds the activity only weakly.
        dialog.setClicklistner(FansClubMgrRechargeConfirm(WeakReference(activity), dialog), FansClubMgrRechargeCancel)
        dialog.show(activity.supportFragmentManager, "SecondConfirmationDialog")
    }

    /**
     * Both leave-channel and logout come here, so the next channel starts with no club info, not a
     * fan and level 0.
     */
    private fun reset() {
        clubInfo = null
        isFans = false
        level = 0
    }
}
