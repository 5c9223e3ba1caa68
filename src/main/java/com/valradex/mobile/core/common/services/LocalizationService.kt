/*
 * Resolves and applies the app UI language, limited to the languages that the rebranding
 * configuration makes available. setLocalization saves the choice and then installs an app locale
 * list with that language first. getCurrentLocale picks the system locale when it exactly matches
 * an available tag, and otherwise uses the branded default. The string getters rely on the
 * platform below Android 13 (API 33), so they build a context with that resolved locale.
 */
package com.valradex.mobile.core.common.services

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.utils.Language
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class LocalizationService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefRepository: SharedPrefRepository,
    private val rebranding: IRebranding,
) {

  /**
   * Keeps enum declaration order, not the order of the rebranding list.
   */
  fun getAvailableLanguages(): List<Language> {
    return Language.entries
        .filter { languages -> rebranding.availableLanguages.contains(languages) }
        .sortedBy { it.ordinal }
  }

  fun getCurrentLanguage(): Language {
    return Language.fromLocaleOrNull(getCurrentLocale()) ?: rebranding.defaultLanguage
  }

  /**
   * The preference is written before the locales are applied, so applyLocalizationFromSettings
   * reads the new choice afterwards. For example, selecting Y with Y, X and Z available gives
   * "Y,X,Z". AppCompatDelegate.setApplicationLocales is called on the main thread.
   */
  suspend fun setLocalization(language: Language) {
    withContext(Dispatchers.IO) {
      sharedPrefRepository.updateLanguage(language)

      // Selected language goes first, the other available ones follow as fallbacks
      var languageLocales = language.tag
      getAvailableLanguages().filter { it != language }.forEach { categoryValue ->
        languageLocales += "," +
            categoryValue.tag
      }

      withContext(Dispatchers.Main) {
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(languageLocales)
        )
      }
    }
  }

  suspend fun applyLocalizationFromSettings() {
    val language = sharedPrefRepository.getLanguage()
    setLocalization(language)
  }

  /**
   * Switches to the branded default only when the resolved current language is not among the
   * available ones.
   */
  suspend fun applyDefaultLocalizationIfNeed() {
    if (!getAvailableLanguages().contains(getCurrentLanguage())) {
      setLocalization(rebranding.defaultLanguage)
    }
  }

  fun getCurrentLocale(): Locale {
    var currentLocale = Locale.forLanguageTag(rebranding.defaultLanguage.tag)

    val systemLocale = getSystemLocale() ?: return currentLocale

    val localeTags = rebranding.availableLanguages.map {
      Locale.forLanguageTag(it.tag)
    }

    // Locale equality is exact, so a system locale with a region does not match a tag that has
    // only a language.
    if (localeTags.contains(systemLocale)) currentLocale = systemLocale

    return currentLocale
  }

  fun areSystemLocaleAvailable(): Boolean {
    val systemLocale = getSystemLocale() ?: return false
    return rebranding.availableLanguages.map {
      Locale.forLanguageTag(
          it.tag
      )
    }.contains(systemLocale)
  }

  /**
   * From API 33 this reads the system list, and below that the app's own AppCompat locales. When
   * the list is empty, index 0 is null and the JVM default locale is used.
   */
  private fun getSystemLocale(): Locale? {
    val locales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      LocaleListCompat.getDefault()
    } else {
      AppCompatDelegate.getApplicationLocales()
    }

    return locales[0] ?: Locale.getDefault()
  }

  /**
   * From API 33 the platform already applies per-app locales to the resources. On older versions a
   * configuration context is built with getCurrentLocale, so the string follows that resolution
   * and not the saved choice.
   */
  fun getLocalizedString(@StringRes id: Int): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.resources.getString(id)
    } else {
      val config = context.resources.configuration
      val locale = getCurrentLocale()

      val localizedConfig = Configuration(config).apply {
        setLocale(locale)
      }

      val localizedContext = context.createConfigurationContext(localizedConfig)
      localizedContext.resources.getString(id)
    }
  }

  /**
   * Uses the same version split as getLocalizedString, so plural rules and formatArgs follow the
   * locale chosen there.
   */
  fun getLocalizedQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.resources.getQuantityString(id, quantity, *formatArgs)
    } else {
      val config = context.resources.configuration
      val locale = getCurrentLocale()

      val localizedConfig = Configuration(config).apply {
        setLocale(locale)
      }

      val localizedContext = context.createConfigurationContext(localizedConfig)
      localizedContext.resources.getQuantityString(id, quantity, *formatArgs)
    }
  }
}
