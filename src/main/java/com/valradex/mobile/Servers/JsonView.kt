package com.valradex.mobile.Servers

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class JsonView(
    var Name: String,      //Имя конфигурации
    var ViewId: String,    //ИД конфигурации (Имя)
    var Cells: MutableList<JsonCell>
)
