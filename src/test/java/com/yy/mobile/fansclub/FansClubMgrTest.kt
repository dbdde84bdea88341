/*
 * Drives the fans-club manager through RxBus events and a protocol answer from StandInHost. It
 * then reads the manager's shared state (clubInfo, isFans, level) and the channel's message list.
 * Each test posts an event, lets the host run pending work, and asserts. The balance test also
 * works a confirmation dialog inside a real activity.
 */
package com.yy.mobile.fansclub

import android.support.v4.app.FragmentActivity
import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.example.StandInHost
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.core.FansClubProtocol.MsgMinType
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.event.FanClubRelatRspEvent
import com.yy.mobile.fansclub.event.FansClubBasicInfoEvent
import com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.NoticeMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Base64

// FansClubMgr registers its activity callbacks once per JVM, on the Application of the first test:
// the test that needs them (the balance one) runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class FansClubMgrTest {
    private val host = StandInHost().apply { start() }
    private val messages = ICoreManagerBase.getChannelLinkCore().channelMessages
    /**
     * Posting alone does not run handlers that work on the looper; idle runs them before the test
     * asserts.
     */
    private fun post(event: Any) = RxBus.getDefault().post(event).also { host.idle() }

    @Test
    fun a_balanceFailureOffersRechargeDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val requests = PayComponentDelegation.getInstances().payDialogRequests
        fun dialog() = activity.supportFragmentManager.findFragmentByTag("SecondConfirmationDialog") as SecondConfirmationDialog?
        fun click(id: Int) = dialog()!!.view!!.findViewById<android.view.View>(id).performClick().also { host.idle() }

        // A no-balance open result shows the confirmation dialog; cancel closes it without any pay
        // request.
        post(FansClubUserOpenEvent(0, FansClubUserOpenEvent.STATUS_NO_BALANCE, 1))
        click(R.id.confirmation_cancel)
        assertNull(dialog())
        assertTrue(requests.isEmpty())

        post(FansClubUserOpenEvent(0, FansClubUserOpenEvent.STATUS_NO_BALANCE, 1))
        click(R.id.confirmation_ok)
        // single() also proves the earlier cancel left no request behind.
        assertEquals(listOf(activity, "", false), requests.single().toList())
        assertNull(dialog())
    }

    @Test
    fun openUpAnswerAnnouncesNoticeInChannel() {
        // The name and text travel Base64-encoded, so the plain Ann and joined on the notice show
        // they were decoded.
        fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
        host.answer = {
            if (it.minType == MsgMinType.MSG_MIN_TYPE_OPEN_UP_REQ) {
                // Answer body order is three Uint32 values, then the encoded text, then the string
                // map that carries the name, uid and user level.
                val pack = Pack().push(Uint32(0)).push(Uint32(0)).push(Uint32(1)).push(b64("joined"))
                MarshalContainer.marshalMapStringString(pack, mapOf("uname" to b64("Ann"), "uid" to "7", "userLevel" to "1"))
                host.send(MsgMinType.MSG_MIN_TYPE_OPEN_UP_RSP, pack)
            }
        }
        // The request goes to the host, whose answer hook replies; idle then delivers that reply
        // to the manager.
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onOpenUpFanClubReq(9, 1, 1)
        host.idle()
        val notice = messages.last() as NoticeMessage
        assertEquals("Ann", notice.nickname)
        assertEquals("joined", notice.text)
        assertTrue(FansClubMgr.isFans)
    }

    @Test
    fun eventsReachHandlersAndLeaveOrLogoutForgetThem() {
        // The same fill-then-forget cycle runs once with a channel leave and once with a logout,
        // and each must reset the state set just before.
        for (forget in listOf(IChannelLinkClient_leaveCurrentChannel_EventArgs(), IAuthClient_onLogout_EventArgs())) {
            val info = FansClubInfo("1")
            post(FansClubBasicInfoEvent(info))
            post(FanClubRelatRspEvent("1", true))
            post(FansClubUserLevelUpNotify(4))
            assertSame(info, FansClubMgr.clubInfo)
            assertTrue(FansClubMgr.isFans)
            assertEquals(4, FansClubMgr.level)
            RxBus.getDefault().post(forget)
            // Logout is handled as soon as it is posted, while the leave is only handled once the
            // looper runs.
            if (forget is IChannelLinkClient_leaveCurrentChannel_EventArgs) host.idle()
            assertNull(FansClubMgr.clubInfo)
            assertFalse(FansClubMgr.isFans)
            assertEquals(0, FansClubMgr.level)
        }
        val size = messages.size
        // After forgetting, an open event with these values neither marks the user a fan nor adds
        // a channel message.
        post(FansClubUserOpenEvent(1, 0, 1, "eA=="))
        assertFalse(FansClubMgr.isFans)
        assertEquals(size, messages.size)
    }
}
