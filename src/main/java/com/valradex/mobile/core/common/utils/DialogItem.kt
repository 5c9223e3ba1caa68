/*
 * Base dialog entry holding an optional icon resource id and display text.
 */
package com.valradex.mobile.core.common.utils

open class DialogItem(
    val iconResId: Int? = null,
    val text: String,
)
