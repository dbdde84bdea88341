/*
 * Tests the medal core through channel events and medal protocol messages from StandInHost. Tests
 * set the top mic and seat owner, post enter or leave, push user-medal notices, and read back the
 * medal stored under fansSubbiz. Medals are compared by toString, since MedalInfo defines no
 * equals and would otherwise compare by identity.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.example.StandInHost
import com.yy.mobile.medal.core.MedalProtocol.MsgMinType.MSG_MIN_TYPE_FANSCLUB_INFO_CHANGE_NOTIFY
import com.yy.mobile.medal.core.MedalProtocol.MsgMinType.MSG_MIN_TYPE_USER_MEDALS_NOTIFY
import com.yy.mobile.medal.core.MedalProtocol.MsgMinType.MSG_MIN_TYPE_USER_MEDALS_REQ
import com.yy.mobile.medal.core.MedalProtocol.MsgMinType.MSG_MIN_TYPE_USER_MEDALS_RSP
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Uint64
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private val channel get() = ICoreManagerBase.getChannelLinkCore()

/**
 * Defaults give an available, non-cross fans medal at level 5.
 */
private fun m(aid: Long, available: Boolean = true, cross: Boolean = false, level: Int = 5, subbiz: String = "fansSubbiz") =
    MedalInfo().also { it.aid = Uint64(aid); it.subbiz = subbiz; it.level = Uint32(level); it.isCross = cross; it.available = available }

private fun StandInHost.push(minType: Uint32, pack: Pack) = send(minType, pack, MedalProtocol.MsgMaxType.MSG_MAX_TYPE_MEDAL)

private fun StandInHost.answerWith(code: Int, vararg medals: MedalInfo) {
    // Reply body: a result code, a string, the medals, then an empty string map.
    answer = { push(MSG_MIN_TYPE_USER_MEDALS_RSP, Pack().push(Uint32(code)).push("").also {
        MarshalContainer.marshalColMarshallable(it, medals.toList()); MarshalContainer.marshalMapStringString(it, emptyMap()) }) }
}

/** The one query sent: uid, biz, subbiz, extend, as decoded from the wire. */
private fun StandInHost.query() = Unpack(requests.single { it.minType == MSG_MIN_TYPE_USER_MEDALS_REQ }.body).let { u ->
    listOf(u.popUint64().toLong(), u.popString(), u.popString(), (1..u.popUint32().toInt()).associate { u.popString() to u.popString() })
}

@RunWith(RobolectricTestRunner::class)
class MedalCoreImplTest {
    private lateinit var host: StandInHost
    private lateinit var core: IMedalCore
    private val fans get() = core.userCurrentMedalInfo()["fansSubbiz"]

    @Before
    fun setUp() {
        host = StandInHost().apply { start() }
        core = ICoreManagerBase.getCore(IMedalCore::class.java)!!
        // The core comes from the manager rather than being built here, so leaving first empties
        // any medals it still holds.
        leave()
    }

    private fun leave() { RxBus.getDefault().post(IChannelLinkClient_leaveCurrentChannel_EventArgs()); host.idle() }

    private fun enter(sitOwner: Long, topSid: Long = 9) {
        RxBus.getDefault().post(IChannelLinkClient_updateCurrentChannelInfo_EventArgs(ChannelInfo().also { it.sitOwner = sitOwner; it.topSid = topSid }))
        host.idle()
    }

    private fun notify(medal: MedalInfo) { host.push(MSG_MIN_TYPE_USER_MEDALS_NOTIFY, Pack().also { medal.marshall(it) }); host.idle() }

    /** With [stored] stored, a notice of [notice] leaves [expected] stored. */
    private fun check(expected: MedalInfo, stored: MedalInfo, notice: MedalInfo) {
        // Starts empty, stores the first medal by notice, then applies the second.
        leave(); notify(stored); notify(notice)
        assertEquals(expected.toString(), fans.toString())
    }

    @Test
    fun enteringChannelQueriesMedalsAndKeepsUnexpiredOnes() {
        LoginUtil.setUid(7)
        channel.currentTopMicId = 100
        host.answerWith(0, m(100), m(100, subbiz = "nobleSubbiz").also { it.expire = true })
        enter(sitOwner = 200, topSid = 55)
        // The query is sent for the logged-in uid 7. Its aid is the top mic 100, not the seat
        // owner 200, and its sid is topSid 55.
        assertEquals(listOf(7L, "publicScreen", "", mapOf("aid" to "100", "sid" to "55", "fansDisplayType" to "1")), host.query())
        // The expired second medal is dropped, leaving only the fans medal.
        assertEquals(setOf("fansSubbiz"), core.userCurrentMedalInfo().keys)
    }

    @Test
    fun seatOwnerFallbackErrorAnswerRenameAndLeaving() {
        channel.currentTopMicId = 0
        host.answerWith(0, m(200))
        enter(sitOwner = 200)
        // With top mic 0, aid falls back to the seat owner 200.
        assertEquals(mapOf("aid" to "200", "sid" to "9", "fansDisplayType" to "1"), host.query()[3])
        host.answerWith(1, m(300))
        enter(sitOwner = 200)
        // A reply with code 1 leaves the stored medal of 200 in place.
        assertEquals(Uint64(200), fans!!.aid)
        host.requests.clear()
        enter(sitOwner = 0)
        // A seat owner of 0 with no top mic sends no query.
        assertTrue(host.requests.isEmpty())
        host.push(MSG_MIN_TYPE_FANSCLUB_INFO_CHANGE_NOTIFY, Pack().push(Uint64(200)).push("Stars").push("fansSubbiz").push(Uint32(0)))
        host.idle()
        // The change notice for aid 200 writes its name into the stored medal's extend under
        // fanName.
        assertEquals("Stars", fans!!.extend["fanName"])
        leave()
        // Leaving clears every stored medal.
        assertTrue(core.userCurrentMedalInfo().isEmpty())
    }

    @Test
    fun noticeWithoutStoredMedalAddsOnlyAvailableFansMedal() {
        notify(m(100, available = false))
        notify(m(100, subbiz = "nobleSubbiz"))
        // With nothing stored, an unavailable notice and a non-fans notice both leave the store
        // empty.
        assertTrue(core.userCurrentMedalInfo().isEmpty())
        notify(m(100))
        // An available fans medal is stored as received.
        assertEquals(m(100).toString(), fans.toString())
    }

    @Test
    fun noticeOnStoredMedalFollowsTopMicAndCrossRules() {
        channel.currentTopMicId = 100
        // both of the top-mic user: an unavailable notice is stored with level 0
        check(m(100, available = false, level = 0), m(100), m(100, available = false))
        // stored non-cross and unavailable: an available cross notice of another user replaces it
        channel.currentTopMicId = 1
        // Top mic is now 1, so the stored medal of 100 is neither on mic nor available, and the
        // cross notice of 300 takes its place.
        notify(m(300, cross = true))
        assertEquals(m(300, cross = true).toString(), fans.toString())
        channel.currentTopMicId = 100
        // stored non-cross: only a cross notice of the same user replaces it
        check(m(200), m(200), m(300))
        check(m(200, cross = true), m(200), m(200, cross = true))
        // stored cross of a user not on mic
        check(m(200, level = 0), m(200, cross = true), m(200))
        // An available cross notice of 300 replaces the stored medal; an unavailable one does not.
        check(m(300, cross = true), m(200, cross = true), m(300, cross = true))
        check(m(200, cross = true), m(200, cross = true), m(300, available = false, cross = true))
        // An unavailable notice of the top-mic user 100 replaces it as received, keeping level 5.
        check(m(100, available = false), m(200, cross = true), m(100, available = false))
        // A non-cross notice of 300 is ignored.
        check(m(200, cross = true), m(200, cross = true), m(300))
    }
}

@RunWith(RobolectricTestRunner::class)
class MedalCoreImplInChannelTest {
    @Test
    fun coreCreatedInChannelQueriesForChannelOwner() {
        channel.channelState = ChannelState.In_Channel
        channel.channelOwUid = 50
        channel.currentChannelInfo.topSid = 8
        val host = StandInHost().apply { start() }
        ICoreManagerBase.getCore(IMedalCore::class.java)
        // A core created while already in a channel queries at once, with the channel owner 50 as
        // aid and topSid 8 as sid.
        assertEquals(mapOf("aid" to "50", "sid" to "8", "fansDisplayType" to "1"), host.query()[3])
    }
}
