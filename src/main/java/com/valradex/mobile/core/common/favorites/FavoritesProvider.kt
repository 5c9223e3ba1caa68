/*
 * A contract to check, set and list favorites by string id; each change also names the element
 * type.
 */
package com.valradex.mobile.core.common.favorites

interface FavoritesProvider {

    fun isFavorite(id: String): Boolean

    fun changeFavoriteState(id: String, newValue: Boolean, type: FavoriteElementType)

    fun getAllFavorites(): List<String>
}
