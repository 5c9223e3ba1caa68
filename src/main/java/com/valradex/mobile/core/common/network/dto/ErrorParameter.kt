/*
 * Serializable error payload pairing a message text with an integer reason code.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorParameter(val message: String, val reason: Int)
