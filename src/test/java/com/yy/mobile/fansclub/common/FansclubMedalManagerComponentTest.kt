/*
 * Exercises the fans-club medal popup against StandInHost, which serves the medal list from its
 * medals field and records every request. show sets that list, opens the popup and lets the host
 * answer. types, row and click read or press the RecyclerView rows, and sent decodes the requests
 * of one kind. Rows are identified by layout id: unexpired medals, one divider before the expired
 * ones, then an end row.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.example.StandInHost
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.fansclub.core.FansClubProtocol.MsgMinType.MSG_MIN_TYPE_OPEN_UP_REQ
import com.yy.mobile.fansclub.core.FansClubProtocol.MsgMinType.MSG_MIN_TYPE_OPEN_UP_RSP
import com.yy.mobile.fansclub.core.FansClubProtocol.MsgMinType.MSG_MIN_TYPE_OPT_MEDAL_REQ
import com.yy.mobile.fansclub.core.FansClubProtocol.MsgMinType.MSG_MIN_TYPE_OPT_MEDAL_RSP
import com.yy.mobile.fansclub.core.FansClubProtocol.MsgMinType.MSG_MIN_TYPE_USER_MEDALS_REQ
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Unpack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FansclubMedalManagerComponentTest {
    private val server = StandInHost()
    private val activityController = Robolectric.buildActivity(FragmentActivity::class.java)
    private lateinit var activity: FragmentActivity
    private val closes = mutableListOf<FansClubOpenDialogEvent>()
    /**
     * Seconds since the epoch, the unit expired_at is built in.
     */
    private val now = System.currentTimeMillis() / 1000
    private val M = R.layout.rs_fansclub_medal_item
    private val E = R.layout.rs_fansclub_expired_medal_item
    private val tip = R.layout.rs_medalmanager_dividing_line_ly
    private val end = R.layout.rs_medal_manager_listview_end_ly

    @Before
    fun setUp() {
        server.start()
        activity = activityController.setup().get()
        // Collects every FansClubOpenDialogEvent posted while the test runs.
        RxBus.getDefault().register(FansClubOpenDialogEvent::class.java, false).subscribe { closes += it }
    }

    @After
    fun tearDown() {
        activityController.pause().stop().destroy()
    }

    private fun medal(id: Long, status: Int = 1, living: Long = 1, level: Int = 7, days: Long = 30, overlong: Int = 0) =
        FansClubMedalBean().apply {
            this.id = id; medal_status = status; living_id = living; intimacy_level = level
            // days moves the expiry in whole days from now; for example, days = -1 puts it 86400
            // seconds in the past, which files the medal with the expired ones.
            expired_at = now + days * 86400; validity_overlong = overlong
        }

    /**
     * The medals are set before the popup opens, so its first query is answered with them.
     */
    private fun show(vararg medals: FansClubMedalBean) = FansclubMedalManagerComponent.newInstance(FansClubInfo("1")).also {
        server.medals = medals.toList()
        it.show(activity.supportFragmentManager, "medals")
        server.idle()
    }

    private fun FansclubMedalManagerComponent.list() = view!!.findViewById<RecyclerView>(R.id.medal_list_view)
    private fun FansclubMedalManagerComponent.types() = list().adapter!!.let { a -> (0 until a.itemCount).map(a::getItemViewType) }
    private fun FansclubMedalManagerComponent.row(pos: Int): View {
        // Scrolling first makes the list bind the row, because a row never laid out has no view
        // holder.
        list().scrollToPosition(pos)
        server.idle()
        return list().findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun FansclubMedalManagerComponent.click(pos: Int, id: Int) {
        row(pos).findViewById<View>(id).performClick()
        server.idle()
    }
    private fun FansclubMedalManagerComponent.shown(id: Int) = view!!.findViewById<View>(id).visibility == View.VISIBLE
    private fun sent(type: Uint32) = server.requests.filter { it.minType == type }.map { Unpack(it.body) }

    @Test
    fun listsMedalsAndWearingOneClosesThePopup() {
        server.answer = { server.send(MSG_MIN_TYPE_OPT_MEDAL_RSP, Pack().push(Uint32(0)).push(Uint32(1)).push("")) }
        val popup = show(medal(1), medal(2, status = 0), medal(3, days = -1))

        // Two unexpired medals, then the divider, the expired medal and the end row.
        assertEquals(listOf(M, M, tip, E, end), popup.types())
        assertEquals(listOf("佩戴勋章", "取消佩戴", "续费"), listOf(0, 1, 3).map { popup.row(it).findViewById<TextView>(R.id.button_use_model).text.toString() })
        popup.click(0, R.id.button_use_model)

        // One request, carrying the medal id 1 and the Uint32 1.
        assertEquals(listOf(1L to 1), sent(MSG_MIN_TYPE_OPT_MEDAL_REQ).map { it.popUint64().toLong() to it.popUint32().toInt() })
        assertEquals("佩戴成功", ShadowToast.getTextOfLatestToast())
        // A successful reply shows a toast, closes the popup and posts one
        // FansClubOpenDialogEvent.
        assertFalse(popup.isAdded)
        assertEquals(listOf(FansClubOpenDialogEvent(true, mapOf())), closes)
    }

    @Test
    fun pagesAskNextOffsetWhileNotEndSplitAtExpiredAndTipsPopupJoinsLines() {
        server.tips = listOf("a", "b")
        // 25 medals: ids 0 to 7 are unexpired and 8 to 24 are expired.
        val popup = show(*Array(25) { medal(it.toLong(), days = if (it < 8) 30L else -1L) })
        repeat(3) { popup.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadmore(); server.idle() }

        // Show asks offset 0, and the first two pulls ask 10 and 20. The third pull sends nothing,
        // because the page from 20 held only 5 of 10 and ended the list.
        assertEquals(listOf(0, 10, 20), sent(MSG_MIN_TYPE_USER_MEDALS_REQ).map { it.popUint32().toInt() })
        // Rows from all three pages merge into one split: 8 unexpired, one divider, 17 expired and
        // one end row.
        assertEquals(List(8) { M } + tip + List(17) { E } + end, popup.types())
        popup.view!!.findViewById<View>(R.id.explanation_iv).performClick()
        val tips = shadowOf(activity.application).latestPopupWindow.contentView as LinearLayout
        // The host's two tip lines are joined with a newline in the popup's second child.
        assertEquals("a\nb", (tips.getChildAt(1) as TextView).text)
    }

    @Test
    fun clearedListLaysOutEmptyAndAFreshLoadPagesAgain() {
        val popup = show(medal(1))
        val manager = popup.view!!.findViewById<FansClubMedalsManagerView>(R.id.layout_fans_manager)
        manager.clearData()
        popup.list().requestLayout()
        server.idle()
        server.medals = List(15) { medal(it.toLong()) }
        manager.getMedalInfo("1", FansClubInfo("1"))
        server.idle()
        popup.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadmore()
        // The first show asks offset 0, the fresh getMedalInfo starts again at 0, and with 15
        // medals the next pull asks 10.
        assertEquals(listOf(0, 0, 10), sent(MSG_MIN_TYPE_USER_MEDALS_REQ).map { it.popUint32().toInt() })
    }

    @Test
    fun offlineShowsNoticeRetryAsksAgainAndNoMedalsShowEmptyState() {
        // With no active network, the popup shows its network notice.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val popup = FansclubMedalManagerComponent.newInstance(FansClubInfo("1"))
        popup.show(activity.supportFragmentManager, "medals")
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(popup.shown(R.id.net_error))
        popup.view!!.findViewById<View>(R.id.retry_btn).performClick()
        // The query at opening and the one from retry both go out at offset 0, even with no
        // network.
        assertEquals(listOf(0, 0), sent(MSG_MIN_TYPE_USER_MEDALS_REQ).map { it.popUint32().toInt() })

        server.idle()
        assertFalse(popup.shown(R.id.net_error))
        // With no medals set on the host, the answer shows the empty text and hides the refresh
        // layout.
        assertTrue(popup.shown(R.id.text_empty))
        assertEquals(View.GONE, popup.view!!.findViewById<View>(R.id.refresh_layout).visibility)
    }

    @Test
    fun rowButtonsCheckTheMedalAndRenewalGoesThroughConfirmation() {
        // Only medal-operation requests are answered, with a reply whose message busy is shown as
        // a toast.
        server.answer = { if (it.minType == MSG_MIN_TYPE_OPT_MEDAL_REQ) server.send(MSG_MIN_TYPE_OPT_MEDAL_RSP, Pack().push(Uint32(1)).push(Uint32(0)).push("busy")) }
        // Rows 0 to 5 hold medals 1 to 6, row 6 is the divider, and rows 7 and 8 hold the expired
        // medals 7 and 8.
        val popup = show(medal(1, living = 0), medal(2, status = 2), medal(3, status = 4), medal(4, status = 3),
            medal(5, level = 6, overlong = 1), medal(6, status = 0), medal(7, living = 0, days = -1), medal(8, days = -1))
        val use = R.id.button_use_model
        val toasts = listOf(0 to use, 1 to use, 2 to use, 3 to use, 4 to use, 5 to use, 4 to R.id.button_renew_fans_club, 7 to use).map { (pos, id) ->
            ShadowToast.reset()
            popup.click(pos, id)
            ShadowToast.getTextOfLatestToast()
        }
        // Each row's check result is toasted in turn. The use button of medal 5 shows nothing. Row
        // 7 is medal 7 with living 0, so it repeats the first toast.
        assertEquals(listOf("主播暂未开播", "勋章已过期", "去做粉丝任务即可点亮粉丝牌哦", "勋章不能佩戴", null, "busy",
            "此勋章有效期已超24个月，晚些再来续费吧~", "主播暂未开播"), toasts)
        // Only medal 6, with status 0, passed the checks and reached the host, with Uint32 0.
        assertEquals(listOf(6L to 0), sent(MSG_MIN_TYPE_OPT_MEDAL_REQ).map { it.popUint64().toLong() to it.popUint32().toInt() })
        // A failed reply leaves the popup open.
        assertTrue(popup.isAdded)

        popup.click(8, R.id.button_use_model)
        val confirm = activity.supportFragmentManager.findFragmentByTag("SecondConfirmationDialog")!!
        confirm.view!!.findViewById<View>(R.id.confirmation_ok).performClick()
        server.idle()
        // Confirming the renewal of expired medal 8 sends one open-up request of 8, 1 and 2.
        assertEquals(listOf(listOf(8L, 1L, 2L)), sent(MSG_MIN_TYPE_OPEN_UP_REQ).map { listOf(it.popUint64().toLong(), it.popUint32().toLong(), it.popUint32().toLong()) })
        // The popup and the confirmation close at once, before any answer arrives.
        assertFalse(popup.isAdded)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SecondConfirmationDialog"))
        // the renewal answer closes a popup opened again meanwhile
        val next = show(medal(1))
        server.send(MSG_MIN_TYPE_OPEN_UP_RSP, Pack().push(Uint32(0)).push(Uint32(0)).push(Uint32(2)).push("").push(Uint32(0)))
        server.idle()
        assertFalse(next.isAdded)
        assertEquals(listOf(FansClubOpenDialogEvent(true, mapOf())), closes)
    }

    @Test
    fun backKeyBackImageAndLiveEndClose() {
        val closers = listOf<(FansclubMedalManagerComponent) -> Unit>(
            { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a -> it.dialog!!.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK)) } },
            { it.view!!.findViewById<View>(R.id.image_back).performClick() },
            { RxBus.getDefault().post(IChannelLinkClient_leaveCurrentChannel_EventArgs()) })
        closers.forEachIndexed { i, close ->
            val popup = show(medal(1))
            close(popup)
            server.idle()
            assertFalse("$i", popup.isAdded)
        }
        // There are three closings but only two events, so one of the three closes without
        // posting.
        assertEquals(List(2) { FansClubOpenDialogEvent(true, mapOf()) }, closes)
    }
}
