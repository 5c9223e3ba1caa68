/*
 * Possible server states: active, undefined, and various configuration or licence failures.
 */
package com.valradex.mobile.health.domain.enums

enum class ServerState {
    Undefined,
    IncorrectConfig,
    LicenceError,
    Active,
    NotConfigured,
    ArchiveFilesCorrupted,
    PortAlreadyUsed
}
