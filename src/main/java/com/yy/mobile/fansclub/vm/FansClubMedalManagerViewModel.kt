/*
 * Exposes medal pages and wear or cancel answers from RxBus as LiveData for
 * FansClubMedalsManagerView, and holds its subscriptions until onCleared().
 */
package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.bean.MedalsBean
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * The medal-list pages and the wear/cancel answers for FansClubMedalsManagerView.
 */
class FansClubMedalManagerViewModel : ViewModel() {
    val mFansClubMedalsLiveData = MutableLiveData<MedalsBean>()
    val mFansClubOptMedalLiveData = MutableLiveData<FansClubUserOptMedalEvent>()
    private val disposables = CompositeDisposable()

    init {
        // Only successful queries reach this stream, since the core posts a MedalsBean only for
        // result 0; each new page replaces the value held before.
        disposables.add(RxBus.getDefault().register(MedalsBean::class.java, true)
            .subscribe { mFansClubMedalsLiveData.value = it })
        disposables.add(RxBus.getDefault().register(FansClubUserOptMedalEvent::class.java, true)
            .subscribe { mFansClubOptMedalLiveData.value = it })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
