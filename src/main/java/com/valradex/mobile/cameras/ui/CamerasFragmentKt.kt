/*
 * Declares a file-private constant slide offset of 100 for this package.
 */
package com.valradex.mobile.cameras.ui

private const val slideOffset = 100
