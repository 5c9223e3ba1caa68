/*
 * Enumerates four social networks as plain constants without attached values.
 */
package com.valradex.mobile.Settings

enum class SocialMedia {
    Youtube,
    Telegram,
    VK,
    Facebook;
}
