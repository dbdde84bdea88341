/*
 * Runs the plugin's one-time setup when the plugin manager calls initialize. It registers the
 * generated Darts factory, starts the fans-club manager and the public-chat medal registration,
 * installs a default refresh footer and the network-error layout, then passes this instance to the
 * JS binders and logs. The enum's single constant is the only instance, and the setup steps write
 * to registries outside this class rather than to fields here.
 */
package com.yy.mobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup

import com.duowan.mobile.jsannotation.PluginInit
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.sneak.DartsInitialize
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.android.sniper.apt.darts.`revenuebussiness$$$DartsFactory$$$proxy`
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer
import com.yy.mobile.entrypoint.annotation.LibEntryPoint
import com.yy.mobile.fansclub.FansClubMgr
import com.yy.mobile.js.JsBinders
import com.yy.mobile.publicchat.PublicChatMedals
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.support.HeytapSmartRefreshFooter
import com.yy.mobile.ui.common.ChannelViewRegisterIdMgr
import com.yy.mobile.util.log.MLog

import kotlin.jvm.JvmField

@PluginInit
@LibEntryPoint(priority = 5)
enum class PluginEntryPoint : IPluginEntryPoint {
    INSTANCE;

    /**
     * JvmField exposes this as a plain public field with no getter or setter, so Java code and
     * annotation-driven tooling can read and write it directly.
     */
    @PluginInitalizer
    @JvmField
    var mPluginInitalizer: IPluginInitalizer? = null

    private val TAG = "OPPluginEntryPoint"

    override fun initialize(manager: IPluginManager) {
        MLog.info(TAG, "initialize be called")
        // The annotation on the method below marks Darts setup as not automatic, so this explicit
        // call registers the factory, and it runs before every other setup step.
        dartsInitialize()

        initAction()
        setRefreshFooter()

        JsBinders.initPlugin(this)

        initPublessDatta()
    }

    @DartsInitialize(automatic = false)
    private fun dartsInitialize(){
        DartsApi.init(arrayOf<DartsFactory>(`revenuebussiness$$$DartsFactory$$$proxy`()))
    }


    private fun initAction() {
        FansClubMgr.init()
        PublicChatMedals.register()
    }

    private fun setRefreshFooter() {
        // The creator is set on the SmartRefreshLayout class rather than on one layout, so it
        // becomes the default footer for refresh layouts created after this point.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(object : DefaultRefreshFooterCreater {
            override fun createRefreshFooter(context: Context, refreshLayout: RefreshLayout): HeytapSmartRefreshFooter {
                return HeytapSmartRefreshFooter(context).apply {
                    setProgressResource(R.drawable.rs_listview_load_progress)
                    // The value is ARGB hex: alpha 0x4B is 75 of 255, which is black at about 29
                    // percent opacity.
                    setAccentColor(Color.parseColor("#4B000000"))
                    setLoadingTextSize(14f)
                }
            }
        })
        /** 加载网络失败布局以及失败的按钮响应的布局  */
        ChannelViewRegisterIdMgr.getInstance().setMNetworkErrorFragmentViewId(R.layout.rs_fragment_network_error)
    }

    override fun mainEntry(intent: Intent?, activity: Activity?, viewGroup: ViewGroup?) {
    }

    override fun terminate(manager: IPluginManager) {
    }

    private fun initPublessDatta() {
        MLog.info(TAG, "initPublessDatta start")
    }

}
