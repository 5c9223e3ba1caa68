/*
 * Enumerates four fullscreen view kinds; no behaviour is attached to them here.
 */
package com.valradex.mobile.Fullscreen

enum class FullScreenViewType {
    Undefined, OneChannel, ViewGrid, Folder,
}
