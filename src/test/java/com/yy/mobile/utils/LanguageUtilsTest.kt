/*
 * Checks that the later of two setdefaultLanguage calls wins, both in Locale.getDefault() and in
 * the application's resource configuration.
 */
package com.yy.mobile.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageUtilsTest {
    @Test
    fun lastLanguageSetWins() {
        val app = RuntimeEnvironment.getApplication()
        LanguageUtils.setdefaultLanguage(app, "en")
        LanguageUtils.setdefaultLanguage(app, "zh")
        // Locale equality also compares the country, so a default of zh_CN would fail here.
        assertEquals(Locale("zh"), Locale.getDefault())
        assertEquals(Locale("zh"), app.resources.configuration.locale)
    }
}
