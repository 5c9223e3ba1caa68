/*
 * Marker annotation for functions, kept in compiled classes but not visible through runtime
 * reflection.
 */
package com.valradex.mobile.gui.compose

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class DarkThemePreview
