package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

/**
 * A class to deserialize unnamed polymorphic json values
 */
@Serializable(with = PolymorphicSerializer::class)
sealed class PolymorphicValue
