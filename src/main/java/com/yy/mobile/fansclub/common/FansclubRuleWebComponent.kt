/*
 * A bottom popup that shows a web page in fansclub_rule_explanation. newInstance packs url, title
 * and the pull flag into the arguments. onCreate reads them back with empty or false defaults
 * before onCreateView passes them to loadWebUrl. The window is full width at a fixed 496.33dp
 * height, has a transparent background, closes on an outside touch, and is sized again in onStart.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ResolutionUtils
import kotlinx.android.synthetic.main.rs_live_fansclub_ruleweb_ly.view.*

/**
 * 粉丝团规则页面
 *
 */
class FansclubRuleWebComponent : BasePopupComponent() {
    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String, isPullEnable: Boolean): FansclubRuleWebComponent {
            val popupComponent = FansclubRuleWebComponent()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putBoolean("isPullEnable", isPullEnable)
            popupComponent.arguments = bundle
            return popupComponent
        }

        const val TAG = "FansclubRuleWebComponent"
    }

    // Pixel height for 496.33dp, set once in init and used by both onCreateDialog and onStart.
    private val height: Int
    private var url: String = ""
    private var isPullEnable:Boolean = false
    private var title: String = ""

    init {
        height = ResolutionUtils.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // getString's default covers a missing key, and the elvis covers missing arguments, so url
        // is never null.
        url = arguments?.getString("url", "") ?: ""
        isPullEnable = arguments?.getBoolean("isPullEnable",false) ?: false
        title = arguments?.getString("title", "") ?: ""
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        // No dimAmount is set, and this flag is cleared here while the medal manager adds it.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.rs_live_fansclub_ruleweb_ly, container)
        // onCreate has already run at this point, so url, title and isPullEnable hold their
        // argument values; childFragmentManager is the manager for fragments nested in this one.
        rootView.fansclub_rule_explanation.loadWebUrl(url,title, childFragmentManager,isPullEnable)
        return rootView
    }
}
