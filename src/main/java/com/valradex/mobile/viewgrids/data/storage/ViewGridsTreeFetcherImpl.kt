package com.valradex.mobile.viewgrids.data.storage

/**
 * Dotted version strings. The tree needs a newer server than plain view grids.
 */
private const val minVersionSupportsViewGridsTree = "4.3.0"
private const val minVersionSupportsViewGrids = "2.5.0"
