/*
 * Keeps an in-memory map of the current user's medals, keyed by subbiz. A query fills it when a
 * channel is joined or its info is updated. Fans-medal broadcasts adjust it under anchor and
 * cross-room rules, and it is cleared when the user leaves the channel. The init block registers
 * protocols, binds bus events and subscribes to two broadcasts; if the user is already in a
 * channel, it sends the first query at once. Broadcast and query results are applied on the main
 * thread, and userCurrentMedalInfo hands out the same map.
 */
package com.yy.mobile.medal.core

import android.annotation.SuppressLint

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
@DartsRegister(dependent = IMedalCore::class)
class MedalCoreImpl : AbstractBaseCore(), IMedalCore {
    /**
     * Holds at most one medal per subbiz; each write replaces the earlier entry for that key.
     */
    private val userMedalInfos: MutableMap<String, MedalInfo> = mutableMapOf()
    /**
     * These handlers only log. After an error the matching Rx stream ends and is not resubscribed.
     */
    private val onJoinChannelSuccessErrorHandler = Consumer<Throwable> { MLog.error(TAG, it.toString()) }
    private val queryMedalNotifyErrorHandler = Consumer<Throwable> { MLog.error(TAG, it.toString()) }
    private val fansclubInfoChangeErrorHandler = Consumer<Throwable> { MLog.error(TAG, it.toString()) }
    private var mMedalCoreImplSniperEventBinder: EventBinder<MedalCoreImpl>? = null

    init {
        MedalProtocol.registerProtocols()
        onEventBind()
        // Only fans medals are considered. The branches below decide whether a notified medal
        // replaces the stored one, by comparing both anchors with the current top-mic id and
        // checking whether each medal is cross-room and available.
        ICoreManagerBase.getEntCore().registerBroadcast(MedalProtocol.QueryMedalNotiy::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<MedalProtocol.QueryMedalNotiy> { medalNotify ->
                MLog.info(TAG, medalNotify.toString())
                // 仅处理粉丝勋章信息
                if (medalNotify.medal.subbiz == "fansSubbiz") {
                    // 该粉丝勋章已经存在全局粉丝勋章map中
                    if (userMedalInfos.containsKey(medalNotify.medal.subbiz)) {
                        // 全局勋章和通知勋章的主播都是当前上麦主播时直接更新，勋章不可用时等级置0
                        if (userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong() == ICoreManagerBase.getChannelLinkCore().currentTopMicId
                                && medalNotify.medal.aid.toLong() == ICoreManagerBase.getChannelLinkCore().currentTopMicId
                        ) {
                            if (!medalNotify.medal.medalIsAvailable()) {
                                medalNotify.medal.level = Uint32(0)
                            }
                            userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                        } else if (userMedalInfos[medalNotify.medal.subbiz]?.isCross == false) {
                            // 全局勋章非跨房：同一主播的跨房勋章，或全局勋章不可用而通知为可用的跨房勋章时更新
                            if ((userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong()
                                        == medalNotify.medal.aid.toLong()
                                        && medalNotify.medal.isCross)
                                || (
                                        userMedalInfos[medalNotify.medal.subbiz]?.medalIsAvailable() == false &&
                                        medalNotify.medal.medalIsAvailable() &&
                                        medalNotify.medal.isCross
                                        )
                            ) {
                                // Example: stored non-cross medal from anchor 100, notified cross
                                // medal from anchor 100, so it replaces. A cross medal from anchor
                                // 200 replaces it only if the stored one is unavailable and the
                                // new one is available.
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            }
                        } else if (userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong()
                                != ICoreManagerBase.getChannelLinkCore().currentTopMicId
                        ) {
                            // 全局勋章为跨房勋章且其主播不是当前上麦主播
                            if (userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong() == medalNotify.medal.aid.toLong()) {
                                // Same anchor but a non-cross notification: it is stored with
                                // level forced to 0, not dropped.
                                if (!medalNotify.medal.isCross) {
                                    medalNotify.medal.level = Uint32(0)
                                }
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            } else if (medalNotify.medal.medalIsAvailable() && medalNotify.medal.isCross) {
                                // A different anchor's medal wins only if it is both available and
                                // cross-room.
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            } else if (!medalNotify.medal.isCross
                                    && medalNotify.medal.aid.toLong() == ICoreManagerBase.getChannelLinkCore().currentTopMicId
                            ) {
                                // A non-cross medal of the current top-mic anchor replaces the
                                // entry whether or not it is available.
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            }
                        }
                    } else {
                        // With no stored fans medal, an unavailable notification is ignored and an
                        // available one is stored as is.
                        if (medalNotify.medal.medalIsAvailable()) {
                            userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                        }
                    }
                }
            }, queryMedalNotifyErrorHandler)
        ICoreManagerBase.getEntCore().registerBroadcast(MedalProtocol.FansclubInfoChangeNotify::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<MedalProtocol.FansclubInfoChangeNotify> { fansclubNotify ->
                MLog.info(TAG, fansclubNotify.toString())
                // Only patches an existing entry's extend map; with no entry for that subbiz, or a
                // null extend, the notification has no effect.
                userMedalInfos[fansclubNotify.subbiz]?.extend?.put("fanName", fansclubNotify.fanName)
            }, fansclubInfoChangeErrorHandler)
        // Covers a core created while already in a channel, issuing the same query that a channel
        // info update would.
        if (ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            val extend = mutableMapOf<String, String>()
            var aid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
            // A zero top-mic id falls back to the channel owner uid. If both are zero, no query is
            // sent.
            aid = if (aid == 0L) ICoreManagerBase.getChannelLinkCore().channelOwUid else aid
            if (aid == 0L) {
                MLog.info(TAG, "AID IS ZERO")
            } else {
                MLog.info(TAG, "aid = $aid")
                // Values are sent as decimal strings, e.g. aid 12345 becomes "12345";
                // fansDisplayType is always "1".
                extend["aid"] = String.format("%d", aid)
                extend["sid"] = String.format("%d", ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid)
                extend["fansDisplayType"] = String.format("%d", 1)
                onJoinChannelSuccess(extend)
            }
        }
    }

    /**
     * 加入频道，房间内接收该回调，接收频道每次更新变化的回调接收
     */
    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        val extend = mutableMapOf<String, String>()
        var aid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        // Unlike the init path, the fallback here is the event's sitOwner, not channelOwUid.
        aid = if (aid == 0L) args.channelInfo.sitOwner else aid
        MLog.info(TAG, "aid = $aid，sitOwner = ${args.channelInfo.sitOwner}" +
                ", sid = ${args.channelInfo.topSid}")
        if (aid == 0L) {
            MLog.info(TAG, "AID IS ZERO")
        } else {
            extend["aid"] = String.format("%d", aid)
            extend["sid"] = String.format("%d", args.channelInfo.topSid)
            extend["fansDisplayType"] = String.format("%d", 1)
            // Every channel info update sends a new query, so repeated updates mean repeated
            // requests.
            onJoinChannelSuccess(extend)
        }
    }

    private fun onJoinChannelSuccess(extend: Map<String, String>) {
        // Queries the logged-in uid's medals for biz "publicScreen". The request runs on the io
        // scheduler and the result is handled on the main thread.
        queryUserMedals(
            LoginUtil.getUid(),
            "publicScreen",
            "",
            extend
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { resp: MedalProtocol.QueryMedalResp ->
                MLog.info(TAG, resp.toString())
                // Only code 0 responses are applied. Expired medals are skipped, others overwrite
                // their subbiz entry, and entries whose subbiz is not in the response stay as they
                // were.
                if (resp.code.toInt() == 0) {
                    for (medal in resp.medals) {
                        if (!medal.expire) {
                            userMedalInfos[medal.subbiz] = medal
                        }
                    }
                }
            }, onJoinChannelSuccessErrorHandler)
    }

    override fun queryUserMedals(
        uid: Long,
        biz: String,
        subbiz: String,
        extend: Map<String, String>
    ): Flowable<MedalProtocol.QueryMedalResp> {
        val req = MedalProtocol.QueryMedalReq()
        req.uid = uid
        req.biz = biz
        req.subbiz = subbiz
        // toMutableMap copies the caller's map, so the request owns its own map.
        req.extend = extend.toMutableMap()
        return sendEntRequest(MedalProtocol.QueryMedalResp::class.java, req)
    }

    override fun userCurrentMedalInfo(): Map<String, MedalInfo> {
        // Returns the live backing map, so callers see later updates rather than a snapshot.
        return userMedalInfos
    }

    /**
     * 退出房间情况下的逻辑处理
     */
    @BusEvent
    fun onLeaveChannel(evetArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        // Drops every stored medal, so the next channel starts from an empty map.
        userMedalInfos.clear()
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, and bindEvent runs on each call.
        if (mMedalCoreImplSniperEventBinder == null) {
            mMedalCoreImplSniperEventBinder = `MedalCoreImpl$$EventBinder`()
        }
        mMedalCoreImplSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The binder instance is kept after unbinding, so a later onEventBind reuses it.
        if (mMedalCoreImplSniperEventBinder != null) {
            mMedalCoreImplSniperEventBinder?.unBindEvent()
        }
    }

    companion object {
        const val TAG = "MedalCoreImpl"
    }
}
