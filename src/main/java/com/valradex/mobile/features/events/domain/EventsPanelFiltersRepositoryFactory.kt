/*
 * Hands out a filters repository for the given serverStorageId.
 */
package com.valradex.mobile.features.events.domain

interface EventsPanelFiltersRepositoryFactory {

    fun get(serverStorageId: String): EventsPanelFiltersRepository

}
