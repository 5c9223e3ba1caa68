/*
 * Supported app languages, each with its language tag and a string resource for its display name.
 * fromLocaleOrNull needs an exact tag match, so a bare "ru" locale returns null.
 */
package com.valradex.mobile.core.common.utils

import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R
import java.util.Locale

enum class Language(
    val tag: String,
    @StringRes val localizedStringId: Int,
) {
    Ru(tag = "ru-RU", localizedStringId = R.string.core_common_language_russian),
    En(tag = "en-US", localizedStringId = R.string.core_common_language_english);

    companion object {
        fun fromLocaleOrNull(locale: Locale): Language? {
            return entries.firstOrNull { it.tag == locale.toLanguageTag() }
        }
    }
}
