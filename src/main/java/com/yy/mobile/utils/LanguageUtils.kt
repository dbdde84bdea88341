/*
 * Sets a language code as both the JVM default locale and the locale of the context's resources.
 */
package com.yy.mobile.utils

import android.content.Context

import java.util.Locale

object LanguageUtils {

    fun setdefaultLanguage(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources?.configuration
        val displayMetrics = context.resources?.displayMetrics
        configuration?.locale = locale
        // Writes the changed configuration back so that later resource lookups use the new locale.
        context.resources?.updateConfiguration(configuration, displayMetrics)
    }
}
