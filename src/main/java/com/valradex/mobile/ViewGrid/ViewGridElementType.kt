/*
 * Separates two kinds of header row from rows that hold a ViewGrid.
 */
package com.valradex.mobile.ViewGrid

enum class ViewGridElementType {
    ServersHeader, UsersHeader, ViewGrid
}
