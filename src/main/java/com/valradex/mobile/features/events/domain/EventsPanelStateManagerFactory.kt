/*
 * Hands out a panel state manager for the given serverStorageId.
 */
package com.valradex.mobile.features.events.domain

interface EventsPanelStateManagerFactory {

    fun get(serverStorageId: String): EventsPanelStateManager

}
