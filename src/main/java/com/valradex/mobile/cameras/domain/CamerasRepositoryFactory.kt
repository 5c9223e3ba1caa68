/*
 * Supplies a CamerasRepository for a given server storage id string.
 */
package com.valradex.mobile.cameras.domain

interface CamerasRepositoryFactory {
    fun get(serverStorageId: String): CamerasRepository
}
