/*
 * Two kinds of main-page element; kotlinx serialization encodes these constant names verbatim, so
 * renaming one changes the encoded form.
 */
package com.valradex.mobile.MainPage

enum class MainPageElementType {
    camera,
    viewgrid
}
