/*
 * Turns three RxBus event streams into LiveData for the medal-manager popup: open-up answers, wear
 * or cancel answers, and leaving the channel, which it reports as the end of the anchor's live.
 * Subscriptions start with the view model and are dropped in onCleared(), so no value arrives
 * after its owner is gone.
 */
package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import io.reactivex.disposables.CompositeDisposable

/**
 * Feeds the medal-manager popup: open-up answers, wear/cancel answers and the end of the anchor's
 * live.
 */
class AudienceFanclubInfoViewModel : ViewModel() {
    val mFanClubUserOpenUpLiveData = MutableLiveData<FansClubUserOpenEvent>()
    val mFansClubOptMedalLiveData = MutableLiveData<FansClubUserOptMedalEvent>()
    val mAnchorLiveIsEnd = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    init {
        // LiveData.setValue may only be called on the main thread, so these events have to be
        // delivered there.
        disposables.add(RxBus.getDefault().register(FansClubUserOpenEvent::class.java, true)
            .subscribe { mFanClubUserOpenUpLiveData.value = it })
        disposables.add(RxBus.getDefault().register(FansClubUserOptMedalEvent::class.java, true)
            .subscribe { mFansClubOptMedalLiveData.value = it })
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true)
            .subscribe { mAnchorLiveIsEnd.value = true })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
