/*
 * Declares file-private whole-number sizing constants for the bottom sheet layout code.
 */
@file:JvmName("BottomSheetKt")

package com.valradex.mobile.gui.compose.dialogs

private const val listItemHeightDp = 56
private const val maxDisplayedListItems = 5
private const val cornerRadiusDp = 20
private const val titleHeightDp = 40
private const val horizontalPaddingDp = 20
