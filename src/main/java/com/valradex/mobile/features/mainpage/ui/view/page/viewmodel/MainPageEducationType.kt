/*
 * Lists the main page education cases: long tap, drag and drop, or none.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

enum class MainPageEducationType {

    LongTap,
    DragAndDrop,
    None

}
