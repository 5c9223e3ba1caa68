/*
 * Supplies the Eocortex brand's settings through IRebranding: English as the only and default
 * language, two social links, 12-hour time patterns, demo server credentials, legal and website
 * links, and the app theme. Every property is a getter, so its value is rebuilt on each read, and
 * the social map is a new mutable map per access.
 */
package com.valradex.mobile.core.common.rebranding

import android.net.Uri
import com.valradex.mobile.R
import com.valradex.mobile.core.common.utils.Language
import com.valradex.mobile.core.common.enums.SocialMedia

class EocortexRebranding: IRebranding {
    override val brand get()= Brand.Eocortex
    override val availableLanguages get()= listOf(Language.En)
    override val defaultLanguage get()= Language.En
    /**
     * Only YouTube and Facebook get entries, so callers iterating this map find no Telegram or VK
     * for this brand.
     */
    override val availableSocialMediasWithUrls: Map<SocialMedia, Uri> get(){
        val map = mutableMapOf<SocialMedia,Uri>()

        map[SocialMedia.Youtube] = Uri.parse("https://www.youtube.com/channel/VENDORTWO_CHANNEL_ID")
        map[SocialMedia.Facebook] = Uri.parse("https://www.facebook.com/vendortwo/")

        return map
    }
    /**
     * In date-pattern letters, hh is the 12-hour hour and a is the AM/PM marker, so 14:05:09 reads
     * 02:05:09 PM.
     */
    override val timeFormat get()= "hh:mm:ss a"
    override val shortTimeFormat get()="hh:mm"

    override val demoAddress: String get()="demo.vendortwo.example"
    override val demoUser: String get()="demousertwo"

    override val userAgreementLink get()="https://vendortwo.example/a/mobile-application-end-user-license-agreement"
    override val dataProtectionPolicyLink get()=  "https://vendortwo.example/privacy-and-cookies-policy"
    override val website get()="https://vendortwo.example/"

    override val minOldAppVersionForTransfer get()="4.1.4"

    /**
     * Same theme resource as ValradexRebranding.
     */
    override val theme get()= R.style.Theme_Valradex
}
