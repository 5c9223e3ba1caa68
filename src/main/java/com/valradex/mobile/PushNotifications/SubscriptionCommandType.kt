/*
 * Lists the subscription commands, each paired with a dtoCommand string equal to the constant's
 * name.
 */
package com.valradex.mobile.PushNotifications

enum class SubscriptionCommandType(val dtoCommand: String) {
    UnsubscribeDevice("UnsubscribeDevice"),
    SubscribeDevice("SubscribeDevice")
}
