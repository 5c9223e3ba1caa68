/*
 * The two kinds of item a favorite can be, passed when its state changes.
 */
package com.valradex.mobile.core.common.favorites

enum class FavoriteElementType {
    Camera,
    ViewGrid
}
