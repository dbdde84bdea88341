/*
 * Runs the fans-club plug-in under Robolectric, from host start-up to a drawn popup. StandInHost
 * gets a medal list parsed from INPUT and two tip lines. Its start() then sets the host context,
 * the request handler and the plug-in entry point, after which the cores can be looked up. Showing
 * FansclubMedalManagerComponent in a new FragmentActivity lets StandInHost record the requests the
 * popup sends. host.idle() runs the answers it posted to the main looper, so the popup's list can
 * fill only after that call. The test prints each recorded request, counts the list's rows and
 * draws the dialog's decor view into a PNG under target/.
 */
package com.yy.mobile.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.yy.mobile.R
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.fansclub.common.FansclubMedalManagerComponent
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.medal.core.IMedalCore
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ICoreManagerBase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the host's part and no more. A host activity, the plug-in initialized as the host
 * initializes it, and the medal manager popup opened for a club whose medals the server stand-in
 * serves from INPUT. Prints what it did and saves a screenshot under target/.
 * Run: mvn -B test -Dtest=PluginHostExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PluginHostExample {
    companion object {
        /** The user's medals as the server keeps them: two valid, one below Lv7, one expired. */
        const val INPUT = """[
          {"id":1,"club_name":"星河","intimacy_level":12,"medal_status":0,"expired_at":4102444800,"avatar":"","screen_name":"5bCP5pif5pif","living_id":9001},
          {"id":2,"club_name":"晚风","intimacy_level":8,"medal_status":1,"expired_at":4102444800,"avatar":"","screen_name":"6Zi/6aOO","living_id":9002},
          {"id":3,"club_name":"山海","intimacy_level":3,"medal_status":3,"expired_at":4102444800,"avatar":"","screen_name":"5bGx5rW3","living_id":0},
          {"id":4,"club_name":"旧梦","intimacy_level":9,"medal_status":2,"expired_at":1600000000,"avatar":"","screen_name":"5pen5qKm","living_id":9004}
        ]"""
    }

    @Test
    fun start() {
        val host = StandInHost()
        // Gson maps each JSON object onto FansClubMedalBean's fields by name, and StandInHost
        // serves pages in the order the objects appear in INPUT.
        host.medals = Gson().fromJson(INPUT, Array<FansClubMedalBean>::class.java).toList()
        host.tips = listOf("粉丝团等级达到Lv7可佩戴勋章", "勋章过期后可续费点亮")
        host.start()
        // The cores are looked up only after start(), so the printed class names show which
        // implementation initialization left behind each interface.
        println("plug-in initialized: IMedalCore -> ${ICoreManagerBase.getCore(IMedalCore::class.java).javaClass.simpleName}, " +
                "IUnionFansclubCore -> ${ICoreManagerBase.getCore(IUnionFansclubCore::class.java).javaClass.simpleName}")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FansclubMedalManagerComponent.newInstance(FansClubInfo("10001"))
            .show(activity.supportFragmentManager, FansclubMedalManagerComponent.TAG)
        // Up to here the requests have only been recorded; idle() runs the answers that onRequest
        // posted to the main looper, which is what delivers the medal page to the popup.
        host.idle()
        for (request in host.requests) {
            // Reads the body in the order QueryUserMedalsReq writes it, start and then page size,
            // both uint32; the two popUint32 calls in the template run left to right.
            val body = Unpack(request.body)
            println("request to the server: type ${request.maxType}/${request.minType}, start ${body.popUint32()}, page size ${body.popUint32()}")
        }
        val popup = activity.supportFragmentManager.findFragmentByTag(FansclubMedalManagerComponent.TAG) as DialogFragment
        val window = popup.dialog!!.window!!.decorView
        // Comparing this row count with host.medals.size shows how the popup turned the served
        // medals into list rows.
        val rows = window.findViewById<RecyclerView>(R.id.medal_list_view).adapter!!.itemCount
        println("medal manager popup shown: $rows rows from ${host.medals.size} medals")

        val metrics = activity.resources.displayMetrics
        // The dialog's window is measured explicitly to the full display width, 720 px for w360dp
        // at xhdpi, and to the window's height attribute, both EXACTLY.
        window.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(popup.dialog!!.window!!.attributes.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.measuredWidth, window.measuredHeight)
        // Width and height come from the layout just done; without measure and layout both would
        // be 0, and createBitmap throws for a zero size.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/plugin-host-example.png")
        // PNG is lossless, so the quality 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
