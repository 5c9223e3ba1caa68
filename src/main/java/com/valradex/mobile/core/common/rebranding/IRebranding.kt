/*
 * Contract for per-brand configuration: brand identity, offered and default languages, social
 * media links, time format strings, demo login data, legal and website links, the lowest old app
 * version allowed for transfer, and a theme.
 */
package com.valradex.mobile.core.common.rebranding

import android.net.Uri
import androidx.annotation.StyleRes
import com.valradex.mobile.core.common.enums.SocialMedia
import com.valradex.mobile.core.common.utils.Language

interface IRebranding {
    val brand: Brand
    val availableLanguages: List<Language>
    val defaultLanguage: Language
    val availableSocialMediasWithUrls: Map<SocialMedia, Uri>
    val timeFormat: String
    val shortTimeFormat: String
    val demoAddress: String
    val demoUser: String
    val userAgreementLink: String
    val dataProtectionPolicyLink: String
    val website: String
    val minOldAppVersionForTransfer: String
    @get:StyleRes
    val theme: Int
}
