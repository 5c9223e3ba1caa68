/*
 * Names the five kinds of client that network code can tell apart.
 */
package com.valradex.mobile.core.common.network

enum class ClientType {
    Desktop,
    Web,
    Mobile,
    Server,
    Unknown
}
