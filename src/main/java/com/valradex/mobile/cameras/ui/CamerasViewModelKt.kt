/*
 * Declares a file-private constant threshold of 300 milliseconds for this package.
 */
package com.valradex.mobile.cameras.ui

private const val searchThresholdMs = 300L
