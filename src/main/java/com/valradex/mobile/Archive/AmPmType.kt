/*
 * Maps AM and PM to integer codes and back.
 */
package com.valradex.mobile.Archive

enum class AmPmType(val value: Int) {
  Am(0),
  Pm(1),
  ;
  companion object {
    /**
     * first throws NoSuchElementException for any code other than 0 or 1.
     */
    fun fromInt(value: Int) = values().first { it.value == value }
  }
}
