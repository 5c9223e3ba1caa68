/*
 * Wraps an Int as one kind of PolymorphicValue, coded by IntValueSerializer.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

@Serializable(with = IntValueSerializer::class)
data class IntValue(val value: Int) : PolymorphicValue()
