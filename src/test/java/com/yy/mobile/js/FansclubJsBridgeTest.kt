/*
 * Calls the ui module's JavaScript methods through JsDispatcher, as a page would. It checks the
 * return value, the FansClubOpenDialogEvent posted and any answer sent to the page callback.
 */
package com.yy.mobile.js

import android.app.Application
import com.yy.mobile.RxBus
import com.yy.mobile.example.StandInHost
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.util.javascript.apiModule.IApiModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class FansclubJsBridgeTest {
    private val answers = mutableListOf<String>()
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInHost().start()
    }

    /** The host's dispatch of a page's call: its return and the events posted. */
    private fun call(params: String, method: String = "openFansclub",
                     param: JsApiParam? = JsApiParam(WeakReference(app))): Pair<String?, List<FansClubOpenDialogEvent>> {
        // The test subscriber is made before the call, so events posted during it are captured.
        val events = RxBus.getDefault().register(FansClubOpenDialogEvent::class.java, false).test()
        val result = JsDispatcher.getInstance().invoke("ui", method, params, IApiModule.IJSCallback { answers.add(it) }, param)
        return result to events.values()
    }

    @Test
    fun openFansclubPostsDialogEventWithKnownState() {
        // fansclubState true adds the known-state key to the event; the call returns null and
        // answers nothing.
        assertEquals(null to listOf(FansClubOpenDialogEvent(true, mapOf("ExtendIsKonwTheStateKey" to true))), call("""{"fansclubState":true}"""))
        assertEquals(emptyList<String>(), answers)
    }

    @Test
    fun emptyMalformedUnknownAndContextlessCalls() {
        val open = listOf(FansClubOpenDialogEvent(true, emptyMap()))
        assertEquals(null to open, call("{}"))
        assertEquals(null to open, call(""))
        // An empty object, an empty string and a missing context param all still open the dialog.
        assertEquals(null to open, call("{}", param = null))
        // Malformed JSON posts nothing and answers the page with a parser error.
        assertEquals(null to emptyList<FansClubOpenDialogEvent>(), call("{bad"))
        assertEquals(listOf("""{"msg":"parser error"}"""), answers)
        assertEquals("error:not match the method" to emptyList<FansClubOpenDialogEvent>(), call("{}", "closeFansclub"))
    }
}
