/*
 * Holds a single compile-time server identifier string shared by network code.
 */
package com.valradex.mobile.core.common.network.dto

const val demoServerId = "1d077bb3-0e95-4589-a85e-acbce36db0e9"
