/*
 * Wraps a string as a PolymorphicValue, encoded and decoded by StringValueSerializer as a bare
 * JSON string.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = StringValueSerializer::class)
data class StringValue (val value: String) : PolymorphicValue(){
    companion object {
        fun serializer(): KSerializer<StringValue> = StringValueSerializer
    }
}
