/*
 * Picks the PolymorphicValue subtype from each JSON element's shape, since the values carry no
 * type discriminator.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object PolymorphicSerializer :
    JsonContentPolymorphicSerializer<PolymorphicValue>(PolymorphicValue::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out PolymorphicValue> {
        // Quoted primitives become StringValue and other primitives IntValue, while arrays and
        // objects fall back to StringValue.
        return when (element) {
            is JsonPrimitive -> if (element.isString) StringValue.serializer() else IntValue.serializer()
            else -> StringValue.serializer()
        }
    }
}
