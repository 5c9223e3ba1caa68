package com.valradex.mobile.Settings

import android.os.Build

/**
 * Lowest API level for QR code use: Q, which is API 29.
 */
const val MIN_VERSION_TO_USE_QR_CODE = Build.VERSION_CODES.Q
