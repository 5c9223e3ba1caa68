/*
 * Asks Firebase Messaging for this device's push token and reports back through two optional
 * callbacks. onReceived gets the token, and onFailed gets a reason when the task fails or the
 * request throws. Set the callbacks before calling requestPushToken, because a null callback is
 * simply skipped.
 */
package com.valradex.mobile.PushNotifications

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

class PushTokenReceiver(private val context: Context) {

    var onReceived : ((token: String) -> Unit)? = null
    var onFailed : ((reason: String) -> Unit)? = null

    fun requestPushToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (!it.isSuccessful) {
                    onFailed?.invoke("No device token")
                    return@addOnCompleteListener
                }
                onReceived?.invoke(it.result)
            }
        } catch (t: Exception) {
            onFailed?.invoke(t.toString())
        }
    }
}
