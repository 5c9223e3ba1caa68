/*
 * Lists the archive panel's layout modes, with floating-button variants, export, disabled and
 * uninitialized.
 */
package com.valradex.mobile.Fullscreen

enum class ArchivePanelLayoutState {
    Normal,
    NormalWithFloatingButtons,
    Short,
    ShortWithFloatingButtons,
    Export,
    Disabled,
    Uninitialized
}
