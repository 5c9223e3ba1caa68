/*
 * Supplies the Valradex brand's settings through IRebranding: Russian as the default with English
 * also offered, three social links, 24-hour time patterns, demo server credentials, legal and
 * website links, and the app theme. As in EocortexRebranding, each property is computed by its
 * getter on every read, so the social map is rebuilt per access.
 */
package com.valradex.mobile.core.common.rebranding

import android.net.Uri
import com.valradex.mobile.R
import com.valradex.mobile.core.common.utils.Language
import com.valradex.mobile.core.common.enums.SocialMedia

class ValradexRebranding: IRebranding {
    override val brand get() = Brand.Valradex
    override val availableLanguages get()= listOf(Language.Ru, Language.En)
    override val defaultLanguage get()= Language.Ru
    /**
     * Telegram and VK entries appear only in this brand, and Facebook has none here.
     */
    override val availableSocialMediasWithUrls: Map<SocialMedia, Uri> get(){
        val map = mutableMapOf<SocialMedia,Uri>()

        map[SocialMedia.Youtube] = Uri.parse("https://www.youtube.com/channel/VENDORONE_CHANNEL_ID")
        map[SocialMedia.Telegram] = Uri.parse("https://t.me/vendoronesupportbot/sendMessage")
        map[SocialMedia.VK] = Uri.parse("https://vk.com/clubvendorone")

        return map
    }
    /**
     * HH is the 24-hour hour, so 14:05:09 is shown as 14:05:09.
     */
    override val timeFormat get()= "HH:mm:ss"
    override val shortTimeFormat get()="HH:mm"

    override val demoAddress: String get()="demo.vendorone.example"
    override val demoUser: String get()="demouserone"

    override val userAgreementLink get()="https://vendorone.example/a/polzovatelskoe-soglashenie-mobilnogo-prilozheniya"
    override val dataProtectionPolicyLink get()=  "http://vendorone.example/o-kompanii/politika-kompanii-obrabotki-personalnyix-dannyix-redakcziya.html"
    override val website get()="https://vendorone.example/"

    /**
     * A lower threshold than the 4.1.4 that EocortexRebranding returns.
     */
    override val minOldAppVersionForTransfer get()="4.1.0"

    override val theme get()= R.style.Theme_Valradex
}
