/*
 * Wraps plain text as one PolymorphicValue case with custom JSON handling.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

@Serializable(with = StringValueSerializer::class)
data class StringValue(val value: String) : PolymorphicValue()
