/*
 * Kinds of main-page item that can be marked favorite.
 */
package com.valradex.mobile.features.mainpage.domain

enum class FavoriteElementType {
    Camera,
    ViewGrid,
}
