/*
 * Sets bold type and then regular type on a TextView, a Button, a RadioButton and an EditText
 * through RSFontUtil.setFont, after StandInHost().start(). It expects each view to end up with the
 * matching platform default typeface and nothing logged under the RSFontUtil tag.
 */
package com.yy.mobile.utils

import android.graphics.Typeface
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.yy.mobile.example.StandInHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RSFontUtilTest {
    @Test
    fun hostActionSetsTypefaceOfEachViewKind() {
        val app = StandInHost().start()
        val t = TextView(app)
        val b = Button(app)
        val r = RadioButton(app)
        val e = EditText(app)
        for (bold in listOf(true, false)) {
            RSFontUtil.setFont(t, bold)
            RSFontUtil.setFont(b, bold)
            RSFontUtil.setFont(r, bold)
            RSFontUtil.setFont(e, bold)
            val want = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // assertSame checks identity, so each view must hold the shared DEFAULT_BOLD or
            // DEFAULT object itself, not an equal copy.
            listOf(t, b, r, e).forEach { assertSame(want, it.typeface) }
        }
        assertEquals(0, ShadowLog.getLogsForTag("RSFontUtil").size)
    }
}
