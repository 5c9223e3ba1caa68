/*
 * Selects which of three loading variants a view-grid load uses.
 */
package com.valradex.mobile.viewgrids.domain

enum class ViewGridsRequestType {
    Tree,
    List,
    Legacy
}
