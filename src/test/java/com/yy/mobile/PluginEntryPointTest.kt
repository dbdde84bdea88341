/*
 * Checks what StandInHost().start() leaves set up: the medal and fans-club cores, the default
 * refresh footer's look, the network-error layout and the JavaScript ui module.
 */
package com.yy.mobile

import android.graphics.Color
import android.widget.TextView
import com.yy.mobile.example.StandInHost
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.core.UnionFansClubCoreImpl
import com.yy.mobile.js.JsDispatcher
import com.yy.mobile.medal.core.IMedalCore
import com.yy.mobile.medal.core.MedalCoreImpl
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.support.HeytapSmartRefreshFooter
import com.yy.mobile.ui.common.ChannelViewRegisterIdMgr
import com.yymobile.core.ICoreManagerBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginEntryPointTest {
    @Test
    fun initializeRegistersCoresFooterErrorLayoutAndJsModule() {
        val app = StandInHost().start()

        val medalCore = ICoreManagerBase.getCore(IMedalCore::class.java)
        assertTrue(medalCore is MedalCoreImpl)
        // A second lookup returns the same object, so the medal core is held once rather than
        // built per call.
        assertSame(medalCore, ICoreManagerBase.getCore(IMedalCore::class.java))
        assertTrue(ICoreManagerBase.getCore(IUnionFansclubCore::class.java) is UnionFansClubCoreImpl)

        // A layout built in code picks up its footer from what start() registered, and the cast
        // fails if that is not this footer type.
        val footer = SmartRefreshLayout(app, null).refreshFooter as HeytapSmartRefreshFooter
        val text = footer.getChildAt(1) as TextView
        assertEquals(Color.parseColor("#4B000000"), text.currentTextColor)
        // Text size in pixels is 14 scaled pixels times scaledDensity, for example 28 at a scaled
        // density of 2.
        assertEquals(14f * app.resources.displayMetrics.scaledDensity, text.textSize, 0.01f)
        assertEquals(R.drawable.rs_listview_load_progress, shadowOf(footer.getChildAt(0).let { (it as android.widget.ImageView).drawable }).createdFromResId)

        assertEquals(R.layout.rs_fragment_network_error, ChannelViewRegisterIdMgr.getInstance().mNetworkErrorFragmentViewId)
        // An unknown method name yields the dispatcher's error text rather than no answer.
        assertEquals("error:not match the method", JsDispatcher.getInstance().invoke("ui", "nothing", "{}", null, null))
    }
}
