/*
 * Calls RSFontUtil.setFont with no host started: a null view is ignored silently, while a real
 * view keeps its typeface and one fixed message is logged under the RSFontUtil tag.
 */
package com.yy.mobile.utils

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RSFontUtilWithoutActionTest {
    @Test
    fun withoutHostActionLogsAndLeavesViewAlone() {
        RSFontUtil.setFont(null as TextView?, true)
        assertEquals(0, ShadowLog.getLogsForTag("RSFontUtil").size)
        val view = TextView(RuntimeEnvironment.getApplication())
        val before = view.typeface
        RSFontUtil.setFont(view, true)
        assertSame(before, view.typeface)
        // ShadowLog keeps every entry made during the test, so this single-item list covers both
        // setFont calls.
        assertEquals(listOf("The interface YY2OPFontAction has not been implemented."),
            ShadowLog.getLogsForTag("RSFontUtil").map { it.msg })
    }
}
