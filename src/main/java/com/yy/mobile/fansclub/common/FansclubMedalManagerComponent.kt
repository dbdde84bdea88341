/*
 * A popup that slides up from the bottom to show fan club medals. newInstance puts a FansClubInfo
 * in the arguments, and onCreate reads it back before onViewCreated uses it to load medal info
 * into layout_fans_manager. onViewCreated then observes three LiveData streams from a
 * fragment-scoped view model, plus the layout's callBack. The success cases, the back key and the
 * back image each dismiss the popup, clear layout_fans_manager and post
 * FansClubOpenDialogEvent(true, empty map) on RxBus; only the live-end case just dismisses.
 * mViewModel must be assigned before any observe call, so the order of steps in onViewCreated
 * matters.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.ICoreManagerBase
import kotlinx.android.synthetic.main.rs_medal_manager_component.*

/**
 * 粉丝团勋章管理页面
 *
 */
class FansclubMedalManagerComponent : BasePopupComponent() {
    companion object {
        /**
         * Puts the club info in the arguments bundle so it is kept when the fragment is recreated;
         * onCreate reads it back under ClubInfoKey.
         */
        @JvmStatic
        fun newInstance(clubInfo: FansClubInfo): FansclubMedalManagerComponent {
            val popupComponent = FansclubMedalManagerComponent()
            val bundle = Bundle()
            bundle.putSerializable(ClubInfoKey, clubInfo)
            popupComponent.arguments = bundle
            return popupComponent
        }

        const val TAG = "FansclubMedalManagerComponent"
        const val ClubInfoKey = "ClubInfoKey"
    }

    // Pixel height for 496.33dp, computed once from the app context; onCreateDialog and onStart
    // both size the window with it.
    private var height: Int
    // Assigned only in onViewCreated; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var mViewModel: AudienceFanclubInfoViewModel
    // Stays null when the arguments lack ClubInfoKey, and then no medal info is requested.
    private var clubeInfo: FansClubInfo? = null

    init {
        height = ResolutionUtils.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        arguments?.getSerializable(ClubInfoKey)?.let {
            // The value stored under ClubInfoKey must be a FansClubInfo, or this cast throws.
            clubeInfo = it as FansClubInfo
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Each window!! call throws if the dialog has no window.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        val attributes = dialog.window!!.attributes
        // Dims what is behind the popup to 40%. FansclubRuleWebComponent clears the same flag
        // that is added here.
        attributes.dimAmount = 0.4f
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Applies full width and the fixed height again each time the popup starts.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.rs_medal_manager_component, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProviders scopes the view model to this fragment, so it outlives configuration
        // changes of the fragment.
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
        clubeInfo?.let {
            // Passes the anchor uid and the whole info; nothing is loaded when clubeInfo is null.
            layout_fans_manager.getMedalInfo(it.anchorUid, it)
        }
        layout_fans_manager.onCreateDataListener(this)
        mViewModel.mFanClubUserOpenUpLiveData.observe(this, Observer { event ->
            event?.let { event ->
                if (event.result == 0) {
                    // Only the combination result 0, status 0 and opt 2 closes the popup; for
                    // example, result 0, status 0, opt 1 does nothing.
                    when (event.status) {
                        0 -> when (event.opt) {
                            2 -> {
                                dismissAllowingStateLoss()
                                layout_fans_manager.clearData()
                                RxBus.getDefault().post(FansClubOpenDialogEvent(true, mutableMapOf()))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        })
        // Any medal operation result of 0 closes the popup, clears the list and posts the open
        // event.
        mViewModel.mFansClubOptMedalLiveData.observe(this, Observer { event ->
            event?.let {
                if (it.result == 0) {
                    dismissAllowingStateLoss()
                    layout_fans_manager.clearData()
                    RxBus.getDefault().post(FansClubOpenDialogEvent(true, mutableMapOf()))
                }
            }
        })
        // The !! throws if the LiveData ever holds null.
        mViewModel.mAnchorLiveIsEnd.observe(this, Observer { isEnd ->
            if (isEnd!!) {
                // This path does not clear the layout itself; onDestroyView does that.
                dismissAllowingStateLoss()
            }
        })
        // activity!! requires the fragment to be attached at this point.
        layout_fans_manager.wrapperFragmentActivity(activity!!)
        // Shows the renewal confirmation and then closes this popup at once, so the confirm
        // handler runs after this popup is gone and reads the id from the confirmation dialog's
        // own bean.
        layout_fans_manager.callBack = {
            val dialog = SecondConfirmationDialog.newInstance(SecondConfirmationType.renewal)
            dialog.bean = it
            dialog.setClicklistner({
                val group = ICoreManagerBase.getCore(IUnionFansclubCore::class.java)
                // Falls back to id 0 when the bean is null.
                val id = dialog.bean?.id ?: 0L
                group.onOpenUpFanClubReq(id, 1, 2)
                dialog.dismissAllowingStateLoss()
            }, {

            })
            dialog.show(fragmentManager, "SecondConfirmationDialog")
            dismissAllowingStateLoss()
        }

        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (event != null) {
                // The back key gets the same handling as the back image, once, on key down.
                // Returning true keeps the dialog's default handling from running.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    layout_fans_manager.clearData()
                    dismissAllowingStateLoss()
                    RxBus.getDefault().post(FansClubOpenDialogEvent(true, mutableMapOf()))
                    return@setOnKeyListener true
                }
            }
            // Every other key, and back key up, returns false so default handling still runs.
            false
        }
        // Does the same three steps as the back key.
        image_back.setOnClickListener {
            dismissAllowingStateLoss()
            layout_fans_manager.clearData()
            RxBus.getDefault().post(FansClubOpenDialogEvent(true, mutableMapOf()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the layout on every teardown, including the live-end and callBack paths that only
        // dismiss.
        layout_fans_manager.clearData()
    }
}
