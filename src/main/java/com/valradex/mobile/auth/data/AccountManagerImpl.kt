package com.valradex.mobile.auth.data

private const val MAX_SYNC_ATTEMPTS = 100
/**
 * This equals the 300 ms debounce written literally in ServerConfigUpdateCollector.
 */
private const val SYNC_DEBOUNCE_TIMEOUT_MS = 300L
private const val prefLogin = "pref_user_email_for_auth"
private const val prefPass = "pref_user_pass_for_auth"
