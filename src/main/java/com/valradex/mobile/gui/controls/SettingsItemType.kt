/*
 * Maps the integer type attribute to a settings row's control kind.
 */
package com.valradex.mobile.gui.controls

enum class SettingsItemType(val value: Int){
    Undefined(0),
    Switch(1),
    Dropdown(2),
    InfoText(3);

    companion object {
        /**
         * first throws NoSuchElementException when no constant matches, for example 7.
         */
        fun fromInt(value: Int) = SettingsItemType.values().first { it.value == value }
    }
}
