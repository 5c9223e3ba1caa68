/*
 * Lists five social media services as plain entries without codes.
 */
package com.valradex.mobile.core.common.enums

enum class SocialMedia {
    Youtube,
    Rutube,
    Telegram,
    VK,
    Facebook
}
