/*
 * Shows a paged list of a user's fans-club medals inside a frame that swallows touches, with an
 * empty state, a network-error panel and a popup of tips. The host calls wrapperFragmentActivity
 * first to build the list and adapter, then onCreateDataListener to observe the view model, then
 * getMedalInfo to send the first request. Requests go to the IUnionFansclubCore core, and results
 * come back through the view model's LiveData rather than as return values. The start offset and
 * canLoadMore flag advance only when a page reports end equal to 0, and clearData resets them for
 * a fresh query.
 */
package com.yy.mobile.fansclub.common

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.fansclub.bean.MedalsBean
import com.yy.mobile.fansclub.common.adpater.FansclubMedalsAdpater
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.fansclub.vm.FansClubMedalManagerViewModel
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener
import com.yy.mobile.support.RecyclerViewItemDecoration
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.utils.RSFontUtil
import com.yymobile.core.ICoreManagerBase

class FansClubMedalsManagerView : FrameLayout {
    var mImageBack: ImageView? = null
    private var mEmptyContent: LinearLayout? = null
    private var mClubInfo: FansClubInfo? = null
    private var mAnchorId: String? = null
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mListView: RecyclerView
    private lateinit var mFansclubMedalsAdpater: FansclubMedalsAdpater
    /**
     * Holds only the most recent page received by the medals observer; the adapter keeps the rows
     * that have built up.
     */
    private var mMedalBeans: List<IFansclubMedalItem>
    /**
     * Filled once, from the first page that arrives while this list is still empty, then joined
     * line by line into the explanation popup.
     */
    private var tips: List<String>
    lateinit var mViewModel: FansClubMedalManagerViewModel
    /**
     * Offset sent with each medals request. It grows by PAGESIZE after every page whose end is 0,
     * so after two such pages it is 20.
     */
    private var start: Int = 0
    /**
     * Stops duplicate load-more requests: a page with end 0 sets it true, and it is cleared as
     * soon as one request is sent.
     */
    private var canLoadMore = false
    private var mHandler: Handler
    private var mFansClubPopWindow: FansClubTipsPopuwindow? = null
    /**
     * Receives the medal forwarded from the adapter. It is read when the adapter fires, so it can
     * be assigned before or after wrapperFragmentActivity.
     */
    var callBack: ((FansClubMedalBean) -> Unit)? = null

    /**
     * Each constructor assigns the non-null fields itself before init inflates the layout, because
     * Kotlin needs them set on every construction path.
     */
    constructor(context: Context) : super(context) {
        mMedalBeans = mutableListOf()
        tips = mutableListOf()
        mHandler = Handler(Looper.getMainLooper())
        init(context)
    }

    constructor(context: Context, attri: AttributeSet) : super(context, attri) {
        mMedalBeans = mutableListOf()
        tips = mutableListOf()
        mHandler = Handler(Looper.getMainLooper())

        init(context)
    }

    constructor(context: Context, attri: AttributeSet, deftype: Int) : super(context, attri, deftype) {
        mMedalBeans = mutableListOf()
        tips = mutableListOf()
        mHandler = Handler(Looper.getMainLooper())

        init(context)
    }

    private fun init(context: Context) {
        val mRoot = LayoutInflater.from(context)
                .inflate(R.layout.rs_live_audience_fans_club_manager, this)
        mImageBack = mRoot.findViewById(R.id.image_back)
        mEmptyContent = mRoot.findViewById(R.id.text_empty)
        mListView = mRoot.findViewById(R.id.medal_list_view)
        mListView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A list laid out with no child attached (cleared or empty) has nothing to check.
                var itemview: View = mListView.getChildAt(0) ?: return
                var top: Int = itemview.top
                var topedge: Int = mListView.getPaddingTop()
                // A first child whose top is at or below the top padding means the list sits at
                // its start, so the dividing line is hidden. Once the list scrolls past the
                // padding, the line shows. Visibility is written only when it changes.
                if (top >= topedge) {
                    if (findViewById<View>(R.id.list_dividing_line).visibility != View.GONE) {
                        findViewById<View>(R.id.list_dividing_line).visibility = View.GONE
                    }
                } else {
                    if (findViewById<View>(R.id.list_dividing_line).visibility != View.VISIBLE) {
                        findViewById<View>(R.id.list_dividing_line).visibility = View.VISIBLE
                    }
                }
            }
        })
        mRefreshLayout = mRoot.findViewById(R.id.refresh_layout)
        mRefreshLayout.setFooterHeight(66f)

        // swallow touches so they don't reach the views underneath
        setOnTouchListener { _, _ -> true }
        setFont()

        // Retries with the current offset and page size. The error panel stays up until the next
        // medals result arrives and the observer hides it.
        findViewById<TextView>(R.id.retry_btn).setOnClickListener {
            ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onPMpQryUserMedalsReq(start, PAGESIZE)
        }

        findViewById<ImageView>(R.id.explanation_iv).setOnClickListener {
            // 说明
            if (null == mFansClubPopWindow) {
                mFansClubPopWindow = FansClubTipsPopuwindow(context)
            }
            // Puts a newline between tips, so ["a","b"] gives "a\nb" and an empty list gives an
            // empty body.
            var sb: StringBuilder = StringBuilder()
            var size: Int = tips.size
            for (index: Int in 0 until size) {
                if (index > 0) {
                    sb.append("\n")
                }
                sb.append(tips[index])
            }
            mFansClubPopWindow?.setInfo("粉丝团勋章", sb.toString())

            var x: Int = ResolutionUtils.convertDpToPixel(4f, BasicConfig.getInstance().getAppContext()).toInt()
            var y: Int = ResolutionUtils.convertDpToPixel(52f, BasicConfig.getInstance().getAppContext()).toInt()
            // Anchored to the parent at top right, offset by 4 dp and 52 dp converted to pixels.
            // The parent must be a View or the cast throws.
            mFansClubPopWindow?.show(getParent() as View,
                    Gravity.RIGHT or Gravity.TOP, x, y)
        }
    }

    private fun setFont() {
        RSFontUtil.setFont(findViewById<TextView>(R.id.text_fans_manage_title), true)
        RSFontUtil.setFont(findViewById<TextView>(R.id.empty_lineOneTv), false)
        RSFontUtil.setFont(findViewById<TextView>(R.id.empty_lineTwoTv), false)
    }

    /**
     * Must run before clearData or any medals result, because both use the lateinit adapter set up
     * here.
     */
    fun wrapperFragmentActivity(actvity: FragmentActivity) {
        var mlinearLayoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mListView.layoutManager = mlinearLayoutManager
        mFansclubMedalsAdpater = FansclubMedalsAdpater(actvity)
        mFansclubMedalsAdpater.callBack = {
            medal -> callBack?.invoke(medal)
        }
        mListView.adapter = mFansclubMedalsAdpater
        val dividerSpace = RecyclerViewItemDecoration()
        // Adds the 3 dp top space only above item position 0.
        dividerSpace.setItemPosition(0)
        dividerSpace.setTopSpace(ResolutionUtils.convertDpToPixel(3f, BasicConfig.getInstance().getAppContext()).toInt())
        mListView.addItemDecoration(dividerSpace)

        mRefreshLayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Asks for the next page only when the last page allowed it; otherwise the
                // load-more gesture sends nothing.
                if (canLoadMore) {
                    canLoadMore = false
                    ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onPMpQryUserMedalsReq(start, PAGESIZE)
                }
            }
        })
    }

    /**
     * Resets paging to offset 0, enables load-more again and empties the adapter; canLoadMore and
     * tips are left as they are.
     */
    fun clearData() {
        start = 0
        mRefreshLayout.setEnableLoadmore(true)
        mFansclubMedalsAdpater.clealDatas()
        // Drops every pending callback and message queued on the main-thread handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    // vm
    fun onCreateDataListener(fragment: Fragment) {
        // Scoped to the fragment, so the same view model instance is returned for that fragment.
        // Both observers below stop with the fragment's lifecycle.
        mViewModel = ViewModelProviders.of(fragment).get(FansClubMedalManagerViewModel::class.java)
        mViewModel.mFansClubMedalsLiveData.observe(fragment, object : Observer<MedalsBean> {
            override fun onChanged(medals: MedalsBean?) {
                var loadError: LinearLayout = findViewById(R.id.net_error)
                if (loadError.getVisibility() == View.VISIBLE) {
                    loadError.setVisibility(View.GONE)
                }

                // A null page or a null end gives false, so paging stops just as it does for any
                // non-zero end.
                val canload = medals?.end?.toInt() == 0
                if (canload) {
                    canLoadMore = true
                    start += PAGESIZE
                }
                if (tips.isEmpty()) {
                    tips = medals?.tips ?: mutableListOf()
                }
                // A null page or null medalsData throws here, after the paging and tips updates
                // above have already been applied.
                mMedalBeans = medals?.medalsData ?: throw NullPointerException()
                // The empty state appears only when this page and everything already in the
                // adapter are empty. An empty later page still takes the list path.
                if (mMedalBeans.isEmpty() && mFansclubMedalsAdpater.mModalBeans.isEmpty()) {
                    if (mRefreshLayout.getVisibility() != View.GONE) {
                        mRefreshLayout.setVisibility(View.GONE)
                    }

                    if (mEmptyContent != null) {
                        if (mEmptyContent!!.getVisibility() != View.VISIBLE) {
                            mEmptyContent!!.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    if (mRefreshLayout.getVisibility() != View.VISIBLE) {
                        mRefreshLayout.setVisibility(View.VISIBLE)
                    }

                    mRefreshLayout.finishLoadmore()
                    // Once a page reports end != 0, load-more stays disabled on the layout until
                    // clearData turns it back on.
                    if (!canload) {
                        mRefreshLayout.setEnableLoadmore(false)
                    }

                    // The second argument is end != 0, the same condition that turned load-more
                    // off above.
                    mFansclubMedalsAdpater.addMoreDatas(mMedalBeans.toMutableList(), medals!!.end.toInt() != 0)
                }
            }
        })

        mViewModel
                .mFansClubOptMedalLiveData
                .observe(fragment, object : Observer<FansClubUserOptMedalEvent> {
                    override fun onChanged(event: FansClubUserOptMedalEvent?) {
                        // Result 0 counts as success: opt 0 and opt 1 each show their own fixed
                        // toast, and any other opt shows nothing. Any other result, or a null
                        // event, shows retmsg as text.
                        if (event != null && event.result == 0) {
                            if (event.opt == 0) {
                                ToastCompat.makeText(context, "取消佩戴成功", Toast.LENGTH_SHORT).show()
                            } else if (event.opt == 1) {
                                ToastCompat.makeText(context, "佩戴成功", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            ToastCompat.makeText(context, event?.retmsg.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    fun getMedalInfo(anchorUserId: String, clubInfo: FansClubInfo) {
        mClubInfo = clubInfo
        mAnchorId = anchorUserId
        // When offline, the error panel is shown but the request is still sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (findViewById<LinearLayout>(R.id.net_error).getVisibility() != View.VISIBLE) {
                findViewById<LinearLayout>(R.id.net_error).setVisibility(View.VISIBLE)
            }
        }
        // Uses the current start, so calling this without clearData continues from the last offset
        // instead of page 0.
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onPMpQryUserMedalsReq(start, PAGESIZE)
    }

    companion object {
        const val TAG = "FansClubMedalsManagerView"
        /**
         * Size of every request, and the step by which start grows.
         */
        private const val PAGESIZE = 10
    }
}
