/*
 * Serializable wrapper for one configuration revision identifier, encoded under the key "Id".
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRevision(val Id: String)
