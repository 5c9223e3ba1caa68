/*
 * Base server response type; Raw subclasses hold a resource that close() releases.
 */
package com.valradex.mobile.network.domain

import kotlinx.serialization.Serializable

@Serializable(with = ServerResponseSerializer::class)
abstract class ServerResponse {
    abstract class Raw: ServerResponse() {
        abstract fun close()
    }
}
