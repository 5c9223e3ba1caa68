/*
 * Supplies the PreviewsRepository for a given server storage id.
 */
package com.valradex.mobile.preview.domain

interface PreviewsRepositoryFactory {
    fun get(serverStorageId: String): PreviewsRepository
}
