/*
 * Shows a web page in a dialog fragment pinned to the bottom of the screen, hosted by a
 * FansClubDialogWebView. newInstance packs the URL, title and flags into the fragment arguments,
 * and onCreate reads them back with defaults. The two window setups fix the size, dim and
 * animation, and onViewCreated sets up the explanation icon, the back icon and key handling before
 * loading the URL. Every close path ends in goback, which dismisses the dialog and posts a
 * FansClubOpenDialogEvent.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.content.DialogInterface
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
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ResolutionUtils

class RankWebComponent : BasePopupComponent() {
    /**
     * These defaults stay in effect when the fragment has no arguments.
     */
    private var url = ""
    private var title = ""
    private var needExplanationIcon = false
    private var explanation = ""
    private var needBackBtn = true
    /**
     * This title is not in the arguments bundle, so a caller must set it on the instance before
     * onViewCreated reads it.
     */
    var explanationTitle = ""
    private var height: Int = 0

    /**
     * The fixed dp height is turned into pixels once, when the object is built, using the
     * application context.
     */
    init {
        height = ResolutionUtils.convertDpToPixel(
            496.33f, BasicConfig.getInstance().appContext
        ).toInt()
    }

    companion object {
        const val TAG = "RankWebComponent"

        const val UrlKey = "UrlKey"
        const val TitleKey = "TitleKey"
        const val NeedExplanationIconKey = "NeedExplanationIconKey"
        const val ExplanationKey = "ExplanationKey"
        const val NeedBackButtonKey = "NeedBackButtonKey"

        @JvmStatic
        fun newInstance(
            url: String,
            titleString: String,
            needBackButton: Boolean,
            needExplanationIcon: Boolean,
            explanation: String
        ): RankWebComponent {
            val component = RankWebComponent()
            val arguments = Bundle().apply {
                putString(UrlKey, url)
                putString(TitleKey, titleString)
                putBoolean(NeedExplanationIconKey, needExplanationIcon)
                putBoolean(NeedBackButtonKey, needBackButton)
                putString(ExplanationKey, explanation)
            }
            // Values are stored in the arguments rather than in fields, so they are still there
            // when the fragment is recreated.
            component.arguments = arguments
            return component
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, 0)
        arguments?.let {
            // A missing key falls back to its default. The casts expect the types that newInstance
            // writes.
            url = (it.get(UrlKey) ?: "") as String
            title = (it.get(TitleKey) ?: "") as String
            needExplanationIcon = (it.get(NeedExplanationIconKey) ?: false) as Boolean
            needBackBtn = (it.get(NeedBackButtonKey) ?: true) as Boolean
            explanation = (it.get(ExplanationKey) ?: "") as String
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        // The full width and fixed height are applied again in onStart, so the size holds each
        // time the dialog is shown.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        dialog.window!!.attributes.dimAmount = 0.4f
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rs_fansclub_rank_component, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the icon on, the web view gets explanationTitle and the explanation text from the
        // arguments.
        if (!needExplanationIcon) {
            getView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).hideExplanationIcon()
        } else {
            getView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).setExplanationIconShow(
                explanationTitle,
                explanation
            )
        }

        // When the flag is false, no back icon is requested.
        if (needBackBtn) {
            getView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).needImageBackIcon()
        }

        // Back press closes through goback on key down, so the event fires once; returning false
        // leaves the key to default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                goback()
            }
            false
        }

        // The back image may be null, and then no click listener is set.
        getView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).mImageBack?.setOnClickListener {
            goback()
        }
        getView().findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).loadWebUrl(url, title, childFragmentManager,false)
    }

    /** A tap outside cancels the dialog; it closes through goback too, so the event still fires. */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        goback()
    }

    /**
     * dismissAllowingStateLoss avoids an exception when closing after the state is saved. The
     * event carries true and an empty map.
     */
    private fun goback() {
        dismissAllowingStateLoss()
        RxBus.getDefault().post(FansClubOpenDialogEvent(true, mutableMapOf<String, String>()))
    }
}
