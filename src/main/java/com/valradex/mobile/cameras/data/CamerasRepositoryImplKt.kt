/*
 * Declares a file-private constant chunk size of 900 for this package.
 */
package com.valradex.mobile.cameras.data

private const val chunkSize = 900
