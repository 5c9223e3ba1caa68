/*
 * Sets whether the grid fragment picks items to add or works normally.
 */
package com.valradex.mobile.ViewGrid

enum class FragmentWorkMode {
    SelectForAdding,
    Normal
}
