/*
 * Callback fired by the code field when its length reaches the maximum.
 */
package com.valradex.mobile.auth.ui

interface InputCodeReadyListener {
    fun onCodeFullSet()
}
