package com.valradex.mobile.viewgrids.ui

/**
 * Compile-time constant, file-private; its value is inlined at each use.
 */
private const val slideOffset = 100
