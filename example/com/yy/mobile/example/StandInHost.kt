package com.yy.mobile.example

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.unionyy.mobile.heytap.api.HostFontAction
import com.unionyy.mobile.heytap.api.YY2OPFontAction
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.mobile.PluginEntryPoint
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.fansclub.bean.MedalsBean
import com.yy.mobile.fansclub.core.FansClubProtocol
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ent.EntCore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the host and its server, for the example and the tests: it sets the host's context,
 * runs the cores' background work at once, serves the fans-club medal pages of its input (answers
 * come on the main looper: idle() delivers them), registers its font API and starts the plug-in as the host does.
 */
class StandInHost : EntCore.Server {
    /**
     * The body is kept raw so a test can unpack it in the order the plug-in packed it.
     */
    class Request(val maxType: Uint32, val minType: Uint32, val body: ByteArray)

    /** What the plug-in sent, in order. */
    val requests = mutableListOf<Request>()
    /** The user's medals, valid ones first, served a page at a time. */
    var medals: List<FansClubMedalBean> = emptyList()
    /**
     * Every medal page carries these lines as its tips.
     */
    var tips: List<String> = emptyList()
    /** Answers a request other than a medal page; none by default. */
    var answer: (Request) -> Unit = {}

    /**
     * The app context is set first because FansClubMgr.init reads it from BasicConfig. The server
     * is set before the plug-in starts, so its first request already reaches onRequest.
     */
    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        BasicConfig.getInstance().setAppContext(app)
        // Trampoline runs the cores' io work at once on the calling thread, so requests are sent
        // synchronously. Their answers still wait for idle().
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ICoreManagerBase.getEntCore().setServer(this)
        ApiBridge.registerApi(YY2OPFontAction::class.java, HostFontAction())
        PluginEntryPoint.INSTANCE.initialize(object : IPluginManager {})
        return app
    }

    override fun onRequest(maxType: Uint32, minType: Uint32, body: ByteArray) {
        val request = Request(maxType, minType, body)
        requests.add(request)
        // The server answers later, as over the network: on the main looper, when idle() runs it.
        Handler(Looper.getMainLooper()).post { serve(request) }
    }

    private fun serve(request: Request) {
        if (request.minType == FansClubProtocol.MsgMinType.MSG_MIN_TYPE_USER_MEDALS_REQ) {
            val unpack = Unpack(request.body)
            val start = unpack.popUint32().toInt()
            // With 4 medals, start 0 and page size 20 give end = min(4, 20) = 4, which is the
            // whole list with end flag 1. Start 6 gives end 4.
            val end = minOf(medals.size, start + unpack.popUint32().toInt())
            // Taking minOf(start, end) keeps subList from throwing when start is past the list, as
            // with start 6: subList(4, 4) is empty and the end flag is 1.
            val page = MedalsBean(if (end >= medals.size) 1 else 0, tips, medals.subList(minOf(start, end), end))
            // Result 0 goes first and the JSON page after it, the order QueryUserMedalsRsp reads
            // them.
            send(FansClubProtocol.MsgMinType.MSG_MIN_TYPE_USER_MEDALS_RSP, Pack().push(Uint32(0)).push(Gson().toJson(page)))
        } else {
            answer(request)
        }
    }

    /** A message from the server to the plug-in: an answer or a broadcast. */
    fun send(minType: Uint32, pack: Pack, maxType: Uint32 = FansClubProtocol.MsgMaxType.MSG_MAX_TYPE_FANSCLUB) {
        ICoreManagerBase.getEntCore().onReceive(maxType, minType, pack.toBytes())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
