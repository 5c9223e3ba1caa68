/*
 * Shared singleton DialogItem with no icon and empty text, recognised by its type.
 */
package com.valradex.mobile.core.common.utils

data object DividerDialogItem: DialogItem(iconResId = null, text = "")
