/*
 * Feeds a RecyclerView a flat list of medal rows, where each item reports its own view type and
 * that type also serves as the layout resource to inflate. Pages arrive through addMoreDatas,
 * which keeps current medals as they are. From the first page whose last medal has expired onward,
 * it wraps medals as expired beans behind a single tip row. Binding forwards item-view clicks to
 * callBack, and clealDatas resets both the rows and the expired mode before a reload.
 */
package com.yy.mobile.fansclub.common.adpater

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.yy.mobile.fansclub.bean.ExpiredFansClubMedalBean
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.fansclub.common.FansClubExpiredMedalsItemView
import com.yy.mobile.fansclub.common.FansClubMedalsItemView
import com.yy.mobile.fansclub.common.FansclubMedalTipView
import com.yy.mobile.fansclub.common.FansclubMedalViewDataIsEndView
import com.yy.mobile.fansclub.common.IFansclubMedalItem

class FansclubMedalsAdpater(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows shown in order; the list is public and mutable, so changes made from outside appear
     * only after a notify call.
     */
    var mModalBeans = mutableListOf<IFansclubMedalItem>()
    private val mLayoutInflater = LayoutInflater.from(context)
    /**
     * Turns true once an expired page has been seen; from then on every new medal is wrapped as
     * expired until clealDatas runs.
     */
    private var preDataIsExpired = false
    /**
     * The tip and end rows are single instances added to the list as rows, not created per page.
     */
    private var mtipLayout = FansclubMedalTipView()
    private var dataEndLayout = FansclubMedalViewDataIsEndView()

    /**
     * Invoked from the item-view callback of both medal row kinds.
     */
    var callBack: ((FansClubMedalBean) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return mModalBeans.get(position).getItemViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used directly as a layout resource id, so every item's getItemViewType
        // must return one; types other than the two medal beans get a holder with no binding.
        val itemView = mLayoutInflater.inflate(viewType, parent, false)
        if (viewType == FansClubMedalBean.VIEWTYPE) {
            val mItemView = FansClubMedalsItemView(context, itemView)
            return FansclubMedalViewHolder(mItemView)
        } else if (viewType == ExpiredFansClubMedalBean.VIEWTYPE) {
            val mItemView = FansClubExpiredMedalsItemView(context, itemView)
            return FansclubMedalExpiredViewHolder(mItemView)
        } else {
            return FansclubMedalCommonViewHodler(itemView)
        }
    }

    fun addMoreDatas(datas: MutableList<IFansclubMedalItem>, isEnd: Boolean) {
        if (datas.isEmpty()) return
        run addition@{
            // Only the page's last medal decides whether this page starts the expired section.
            if (preDataIsExpired == false) {
                val lastData = datas.get(datas.size - 1)
                // expired_at is multiplied by 1000 to compare in milliseconds, e.g. expired_at
                // 1700 gives 1,700,000 ms, which counts as expired once the current time is later;
                // every item must be a FansClubMedalBean or the cast throws.
                if ((lastData as FansClubMedalBean).expired_at * 1000 < System.currentTimeMillis()) {
                    // first expired page: split into valid items, a tip row, then expired items
                    preDataIsExpired = true
                    val isNotExpiredDatas=mutableListOf<IFansclubMedalItem>()
                    val isExpiredDatas = mutableListOf<IFansclubMedalItem>()
                    // Within this page each medal is tested on its own, so current ones stay ahead
                    // of the tip row.
                    datas.forEach {
                        if ((it as FansClubMedalBean).expired_at * 1000 < System.currentTimeMillis()) {
                            val expiredBean=ExpiredFansClubMedalBean()
                            expiredBean.setExpired(true)
                            expiredBean.changeToExpired(it)
                            isExpiredDatas.add(expiredBean)
                        }else{
                            isNotExpiredDatas.add(it)
                        }
                    }
                    // The caller's list is rewritten in place, e.g. [valid, expired, expired]
                    // becomes [valid, tip, wrapped, wrapped].
                    datas.clear()
                    datas.addAll(isNotExpiredDatas)
                    datas.add(mtipLayout)
                    datas.addAll(isExpiredDatas)
                    mModalBeans.addAll(datas)
                    // Skips the generic append below, which would otherwise add this page a second
                    // time.
                    return@addition
                }
            }
            // Later pages skip the expiry test and are all wrapped as expired.
            if (preDataIsExpired == true) {
                val isExpiredDatas = mutableListOf<IFansclubMedalItem>()
                datas.forEach {
                    val expiredBean=ExpiredFansClubMedalBean()
                    expiredBean.setExpired(true)
                    expiredBean.changeToExpired(it as FansClubMedalBean)
                    isExpiredDatas.add(expiredBean)
                }
                mModalBeans.addAll(isExpiredDatas)
            } else {
                mModalBeans.addAll(datas)
            }
        }
        // The end row is added only on the last page and only when more than two rows exist, e.g.
        // two medals alone get no end row.
        if(isEnd&&mModalBeans.size>2){
            mModalBeans.add(dataEndLayout)
        }
        // Refreshes the whole list rather than only the inserted range.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mModalBeans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FansclubMedalViewHolder) {
            val medalView = holder.fansclubMedalView
            // Set again on every bind because holders are reused; callBack is read at click time,
            // so it may be assigned after binding.
            medalView.callback = {
                callBack?.let { callback ->
                    callback(it)
                }
            }
            val item = mModalBeans.get(position)
            medalView.fillData(item as FansClubMedalBean)
        }
        if (holder is FansclubMedalExpiredViewHolder){
            val medalView = holder.fansclubMedalView
            medalView.callback = {
                callBack?.let { callback ->
                    callback(it)
                }
            }
            val item = mModalBeans.get(position)
            // Only addMoreDatas' expired branches create rows of this bean type.
            medalView.fillData(item as ExpiredFansClubMedalBean)
        }
    }

    /**
     * Also resets the expired mode so the next first page is tested again; no notify is issued
     * here.
     */
    fun clealDatas(){
        mModalBeans.clear()
        preDataIsExpired=false
    }
}
