/*
 * Holds one server's connection settings and its list of views as a record that
 * kotlinx.serialization can encode and decode.
 */
package com.valradex.mobile.Servers

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name, capitals included, as its key, and JsonView
 * must be serializable too.
 */
@Serializable
data class JsonServer(
    var ServerId: String,
    var Name: String,
    var Host: String,
    var Port: String,
    var User: String,
    var PassHash: String,
    var IsActiveDirectory: Boolean,
    var IsSecureConnection: Boolean,
    var IsPushActive: Boolean,
    var IsAutoConnect: Boolean,
    var Views: List<JsonView>
)
