/*
 * Server problem kinds; each name also appears in SystemHealthEventType.
 */
package com.valradex.mobile.health.domain.enums

enum class ServerProblem {
    LicenseProblem,
    NoConfigSynchronization,
    SubSystemsOverload,
    ReservedModeActivated
}
