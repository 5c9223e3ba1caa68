/*
 * Serializable Int wrapper in the PolymorphicValue family, encoded through IntValueSerializer.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

@Serializable(with = IntValueSerializer::class)
data class IntValue(val value: Int) : PolymorphicValue()
