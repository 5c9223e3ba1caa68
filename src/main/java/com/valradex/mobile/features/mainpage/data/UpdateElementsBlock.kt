/*
 * Converts domain elements into entities stamped with the repository's current serverStorageId and
 * writes them as updates through the dao.
 */
package com.valradex.mobile.features.mainpage.data

import com.valradex.mobile.features.mainpage.domain.MainPageElement

class UpdateElementsBlock(
    private val elements: List<MainPageElement>,
    private val repository: MainPageRepositoryImpl
) {
    suspend operator fun invoke() {
        // Returns without writing on empty input or when the database or dao is missing; no change
        // notification is emitted here.
        if (elements.isEmpty()) return
        val db = repository.db ?: return
        val dao = db.dao() ?: return
        val updatedElementsEntity = elements.map { element ->
            element.run {
                MainPageElementEntity(
                    cameraOrViewId = cameraOrViewId,
                    type = type,
                    ordinal = ordinal,
                    serverStorageId = repository.serverStorageId
                )
            }
        }
        dao.updateElements(updatedElementsEntity)
    }
}
