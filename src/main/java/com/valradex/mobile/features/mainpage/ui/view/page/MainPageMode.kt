/*
 * Enumerates the three modes the main page can be in, with one value for each mode.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

enum class MainPageMode {
    Normal,
    EditElements,
    EditWidgetOrders,
}
