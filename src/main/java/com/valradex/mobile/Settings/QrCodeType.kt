/*
 * Lists the QR code content options, each paired with its label string resource.
 */
package com.valradex.mobile.Settings

import com.valradex.mobile.core.common.R

enum class QrCodeType(val resId: Int) {
    WithAuthData(R.string.qr_all),
    OnlyServer(R.string.qr_only_server)
}
