/*
 * Gives a MainPageRepository bound to one server's storage id.
 */
package com.valradex.mobile.features.mainpage.domain

interface MainPageRepositoryFactory {
    fun get(serverStorageId: String): MainPageRepository
}
