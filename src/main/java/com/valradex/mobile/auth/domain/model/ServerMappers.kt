/*
 * Converts between the Server model and ServerAuthDto in both directions, renaming each field
 * along the way. The two functions map the same nine fields, so converting there and back keeps
 * them.
 */
package com.valradex.mobile.auth.domain.model

import com.valradex.mobile.core.common.models.Server

fun Server.toServerAuthDto(): ServerAuthDto {
    return ServerAuthDto().apply {
        ip = address
        login = user
        isAutoConnection = isAutoConnectionServer
        // Inside apply, a bare name resolves to the DTO's own property, so the extension receiver
        // must be named explicitly.
        isActiveDirectory = this@toServerAuthDto.isActiveDirectory
        isSecureConnection = useSecureConnection
        port = this@toServerAuthDto.port
        serverStorageId = uniqueId
        name = this@toServerAuthDto.name
        password = this@toServerAuthDto.password
    }
}

fun ServerAuthDto.toServer(): Server {
    return Server(
        address = ip,
        port = port,
        user = login,
        password = password,
        useSecureConnection = isSecureConnection,
        isAutoConnectionServer = isAutoConnection,
        isActiveDirectory = isActiveDirectory,
        uniqueId = serverStorageId,
        name = name
    )
}
