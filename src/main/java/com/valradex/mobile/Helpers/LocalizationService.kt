/*
 * Stores the chosen language as an integer in default shared preferences and turns that stored
 * value back into a Locale. The Locale is either applied to a Context's resources and to the JVM
 * default, or only returned. switchLocalization just writes the value, which takes effect the next
 * time updateBaseContextLocale runs on a context.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LocalizationService:KoinComponent {

    private val logger: ILogger by inject()

    fun switchLocalization(context: Context, language: Language) {

        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = pref.edit()

        // Stored as the enum's integer value under "pref_lang", the same key and default that both
        // readers below use.
        editor.putInt("pref_lang", language.value)
        editor.apply()
    }

    fun updateBaseContextLocale(context: Context): Context {
        var result = context
        try {
            val pref = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

            val languageInt = pref.getInt(
                "pref_lang",
                PreferencesDefaults.localization.value
            )

            // The Language constant's name, lowercased, becomes the locale's language tag.
            val language = Language.fromInt(languageInt).name.lowercase()
            val locale = Locale(language)

            Locale.setDefault(locale)

            // The caller ignores the return value, which is always the context passed in.
            updateResourcesLocaleLegacy(context, locale)
            // The configuration context created here replaces the input; if the call gives null,
            // the original context is kept.
            result = updateResourcesLocale(context, locale) ?: result

        } catch (e:Exception){
            // Any failure is logged and the original context is returned, though Locale.setDefault
            // may already have run by then.
            logger.logError(
                e,
                "01e46046-d9af-45af-8a88-5a800f8a20f0",
                "fail update localization locale"
            )
        }

        return result
    }

    /**
     * Does the same lookup as updateBaseContextLocale, but with no side effects and no exception
     * handling.
     */
    fun getCurrentLocale(context: Context): Locale {

        val pref = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        val languageInt = pref.getInt(
            "pref_lang",
            PreferencesDefaults.localization.value
        )

        val language = Language.fromInt(languageInt).name.lowercase()
        return Locale(language)

    }

    private fun updateResourcesLocale(context: Context, locale: Locale?): Context? {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale?): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
        return context
    }


}
