package com.yy.mobile.utils

import android.graphics.Typeface
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.unionyy.mobile.heytap.api.HostFontAction
import com.unionyy.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.replugin.ApiBridge
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RSFontUtilTest {
    @Test
    fun hostActionSetsTypefaceOfEachViewKind() {
        ApiBridge.registerApi(YY2OPFontAction::class.java, HostFontAction())
        val app = RuntimeEnvironment.getApplication()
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
            listOf(t, b, r, e).forEach { assertSame(want, it.typeface) }
        }
    }
}
