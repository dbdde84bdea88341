/*
 * Implements the fans-club requests: each method fills a protocol request, sends it with
 * sendEntRequest for the matching response class, and posts an event on RxBus when the answer
 * arrives. The protocol classes are registered in init, before any request can go out. Work is
 * subscribed on the io scheduler, so answers are posted from that thread unless it is replaced, as
 * StandInHost does with a trampoline.
 */
package com.yy.mobile.fansclub.core

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.bean.MedalsBean
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Sends the fans-club requests through the host's ent service and posts their answers on RxBus.
 */
@SuppressLint("CheckResult")
@DartsRegister(dependent = IUnionFansclubCore::class)
class UnionFansClubCoreImpl : AbstractBaseCore(), IUnionFansclubCore {
    /**
     * Shared by all three requests; a transport or parse error is only logged, so nothing is
     * posted and listeners see nothing.
     */
    private val errorHandler = Consumer<Throwable> { MLog.error(TAG, it.toString()) }

    init {
        FansClubProtocol.registerProtocols()
    }

    override fun onPMpQryUserMedalsReq(start: Int, pageSize: Int) {
        val req = FansClubProtocol.QueryUserMedalsReq()
        req.start = start
        req.pageSize = pageSize
        sendEntRequest(FansClubProtocol.QueryUserMedalsRsp::class.java, req)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { rsp ->
                MLog.info(TAG, "medals result = ${rsp.result}")
                // A failed query posts nothing, so the list keeps what it shows.
                if (rsp.result.toInt() == 0) {
                    // A JSON parse failure throws inside the consumer, and RxJava routes it to
                    // errorHandler, so it is logged and no page is posted.
                    RxBus.getDefault().post(Gson().fromJson(rsp.data, MedalsBean::class.java))
                }
            }, errorHandler)
    }

    override fun onPMpOptUserMedalsReq(id: Long, opt: Int) {
        val req = FansClubProtocol.OptUserMedalReq()
        req.id = id
        req.opt = opt
        // Unlike the medal query, this posts whatever the result, so subscribers check result
        // themselves; the opt echoed back tells wearing from cancelling.
        sendEntRequest(FansClubProtocol.OptUserMedalRsp::class.java, req)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { rsp ->
                RxBus.getDefault().post(FansClubUserOptMedalEvent(rsp.result.toInt(), rsp.opt.toInt(), rsp.retmsg))
            }, errorHandler)
    }

    override fun onOpenUpFanClubReq(id: Long, num: Int, opt: Int) {
        val req = FansClubProtocol.OpenUpFanClubReq()
        req.id = id
        req.num = num
        req.opt = opt
        // This also posts whatever the result; FansClubMgr ignores non-zero results and branches
        // on status.
        sendEntRequest(FansClubProtocol.OpenUpFanClubRsp::class.java, req)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { rsp ->
                RxBus.getDefault().post(FansClubUserOpenEvent(rsp.result.toInt(), rsp.status.toInt(), rsp.opt.toInt(), rsp.notice, rsp.extend))
            }, errorHandler)
    }

    companion object {
        const val TAG = "UnionFansClubCoreImpl"
    }
}
