package com.valradex.mobile.Servers

/**
 * Top-level private, so only code in this file can read it.
 */
private const val oldAppId = "com.eocortex.mobile"
