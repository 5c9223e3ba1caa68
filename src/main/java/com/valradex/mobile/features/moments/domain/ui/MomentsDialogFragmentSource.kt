/*
 * Holds a nullable DialogFragment that can be set, cleared with null, restored or dismissed.
 */
package com.valradex.mobile.features.moments.domain.ui

import androidx.fragment.app.DialogFragment

interface MomentsDialogFragmentSource {
    fun setDialogOrNull(dialogFragment: DialogFragment?)

    fun tryRestoreState()

    fun dismiss()
}
