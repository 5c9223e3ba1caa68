/*
 * Holds two file-private string constants for the debug panel screen.
 */
package com.valradex.mobile.settings.ui.debug

private const val manuallyThrownExceptionMessage = "Manually thrown exception"
private const val defaultFieldsText = ""
