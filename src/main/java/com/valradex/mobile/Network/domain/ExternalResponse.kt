package com.valradex.mobile.network.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ExternalResponseSerializer::class)
abstract class ExternalResponse {
    /**
     * Gives callers the custom serializer that handles this abstract type.
     */
    companion object {
        fun serializer(): KSerializer<ExternalResponse> = ExternalResponseSerializer()
    }
}
