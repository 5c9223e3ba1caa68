/*
 * Shows the localized permission-denied text as a long toast; requireContext throws if the
 * fragment is detached.
 */
package com.valradex.mobile.Fullscreen

import android.widget.Toast
import com.valradex.mobile.core.common.R

internal fun FullscreenFragment.showPermissionDeniedToast() {
    Toast.makeText(
        requireContext(),
        localizationService.getLocalizedString(R.string.permission_denied),
        Toast.LENGTH_LONG
    ).show()
}
