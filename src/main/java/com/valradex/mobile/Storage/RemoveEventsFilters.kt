/*
 * Suspends while getting this server's events filters repository from the factory and calling its
 * removeAllForServer.
 */
package com.valradex.mobile.Storage

private suspend fun removeEventsFilters(impl: ServersRepositoryImpl, serverStorageId: String) {
    val eventsFiltersRepository = impl.filtersRepositoryFactory.get(serverStorageId)

    eventsFiltersRepository.removeAllForServer()
}
