/*
 * Opens the rank and rule web popups in an activity and checks what their FansClubDialogWebView
 * does. That covers the title, the page loaded into its child HostWebViewFragment, the pull
 * settings, the optional icons and the FansClubOpenDialogEvent posted on closing. Each test gets a
 * fresh host, application, activity and event list as fields of a new instance.
 */
package com.yy.mobile.fansclub.common

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.example.StandInHost
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.ylink.bridge.coreapi.HostWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPopupsTest {
    private val host = StandInHost()
    private val app = host.start()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<FansClubOpenDialogEvent>()

    init {
        // Registered in the constructor, before any popup opens, so no close event is missed.
        RxBus.getDefault().register(FansClubOpenDialogEvent::class.java, false).subscribe { events.add(it) }
    }

    private fun show(popup: DialogFragment) = popup.also { it.show(activity.supportFragmentManager, "p"); host.idle() }
    /**
     * Arguments are the URL, the title, the back-icon flag, the explanation-icon flag and one more
     * string.
     */
    private fun rank(back: Boolean, explain: Boolean) = show(RankWebComponent.newInstance("https://a/rank", "Rank", back, explain, "why"))
    private fun DialogFragment.v(id: Int) = view!!.findViewById<View>(id)
    /**
     * The page is the child fragment added under FansClubDialogWebView.TAG, so reuse can be
     * checked by identity.
     */
    private fun DialogFragment.page() = childFragmentManager.findFragmentByTag(FansClubDialogWebView.TAG) as HostWebViewFragment
    private fun HostWebViewFragment.url() = shadowOf(webView).lastLoadedUrl

    @Test
    fun rankPopupLoadsPageAndShowsItOnceFinished() {
        val popup = rank(back = true, explain = false)
        assertEquals("Rank", (popup.v(R.id.rule_title) as TextView).text.toString())
        val web = popup.page().webView
        assertEquals("https://a/rank", shadowOf(web).lastLoadedUrl)
        val container = popup.v(R.id.fansclub_rule_web_container)
        // The web container stays invisible until the page reports that it has finished.
        assertEquals(View.INVISIBLE, container.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, "https://a/rank")
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun rulePopupLoadsUrlAndTitleWithPullSetting() {
        val popup = show(FansclubRuleWebComponent.newInstance("https://a/rule", "Rule", true))
        assertEquals("Rule", (popup.v(R.id.rule_title) as TextView).text.toString())
        val page = popup.page()
        assertEquals("https://a/rule", page.url())
        // One true pull setting turns on both pull-to-refresh and load-more.
        assertTrue(page.pullRefreshEnabled && page.loadMoreEnabled)
    }

    @Test
    fun iconsShowOnlyWhenAskedAndBackClosesAndReopensMainDialog() {
        val plain = rank(back = false, explain = false)
        assertEquals(View.GONE, plain.v(R.id.rule_image_back).visibility)
        assertEquals(View.GONE, plain.v(R.id.explanation_iv).visibility)
        // Down and up are both sent, as a real key press does.
        plain.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        plain.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.idle()
        assertFalse(plain.isAdded)
        // Closing by the back key posts one event asking for the main dialog again, with an empty
        // map.
        assertEquals(listOf(FansClubOpenDialogEvent(true, emptyMap())), events)

        val full = rank(back = true, explain = true)
        assertEquals(View.VISIBLE, full.v(R.id.rule_image_back).visibility)
        assertEquals(View.VISIBLE, full.v(R.id.explanation_iv).visibility)
        full.v(R.id.explanation_iv).performClick()
        val tips = shadowOf(app).latestPopupWindow
        // The explanation icon opens a FansClubTipsPopuwindow over the application.
        assertTrue(tips is FansClubTipsPopuwindow && tips.isShowing)
        full.v(R.id.rule_image_back).performClick()
        host.idle()
        assertFalse(full.isAdded)
        // The back image also closes the popup and adds the second event.
        assertEquals(2, events.size)
    }

    @Test
    fun loadingAgainReusesFragmentAndEmptyUrlIsIgnored() {
        val popup = show(FansclubRuleWebComponent.newInstance("https://a/1", "One", true))
        val view = popup.view as FansClubDialogWebView
        val page = popup.page()
        // Loading into the same manager keeps the fragment and swaps its URL; false turns off both
        // pull settings.
        view.loadWebUrl("https://a/2", "Two", popup.childFragmentManager, false)
        host.idle()
        assertSame(page, popup.page())
        assertEquals("https://a/2", page.url())
        assertFalse(page.pullRefreshEnabled || page.loadMoreEnabled)
        // An empty URL is ignored entirely: the URL, title and pull settings stay as before, even
        // though true is passed.
        view.loadWebUrl("", "Three", popup.childFragmentManager, true)
        host.idle()
        assertEquals("https://a/2", page.url())
        assertEquals("Two", (popup.v(R.id.rule_title) as TextView).text.toString())
        assertFalse(page.pullRefreshEnabled)
    }
}
