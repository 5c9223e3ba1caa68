/*
 * Callback that CodeEnterEditText invokes once its text reaches the configured code length.
 */
package com.valradex.mobile.Auth

interface InputCodeReadyListener {
    fun onCodeFullSet()
}
