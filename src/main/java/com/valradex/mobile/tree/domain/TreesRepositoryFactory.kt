/*
 * Supplies a TreesRepository for a given server storage id.
 */
package com.valradex.mobile.tree.domain

interface TreesRepositoryFactory {

    fun get(serverStorageId: String): TreesRepository
}
