/*
 * Supplies a view-grid repository for a given server storage id.
 */
package com.valradex.mobile.viewgrids.domain

interface ViewGridsRepositoryFactory {

    fun get(serverStorageId: String): ViewGridsRepository

}
