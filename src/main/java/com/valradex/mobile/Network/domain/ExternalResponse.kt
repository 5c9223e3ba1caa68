/*
 * Base type for external responses, decoded and encoded through ExternalResponseSerializer.
 */
package com.valradex.mobile.network.domain

import kotlinx.serialization.Serializable

@Serializable(with = ExternalResponseSerializer::class)
abstract class ExternalResponse {
}
