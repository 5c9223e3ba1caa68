/*
 * Tracks favorite ids, tagged by element type, with synchronous lookups and changes, suspend
 * queries and bulk adds, and a shared flow of id sets.
 */
package com.valradex.mobile.features.mainpage.domain

import kotlinx.coroutines.flow.SharedFlow

interface FavoritesProvider {

    val flow: SharedFlow<Set<String>>

    fun isFavorite(id: String): Boolean

    fun changeFavoriteState(id: String, newValue: Boolean, type: FavoriteElementType)

    fun getAllFavoriteIds(): Set<String>

    suspend fun getFavoriteIds(type: FavoriteElementType): Set<String>

    suspend fun addNewFavorites(ids: List<String>, type: FavoriteElementType)
}
