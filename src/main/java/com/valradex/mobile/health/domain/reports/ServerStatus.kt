/*
 * Enumerates the four server states that HealthServer carries in its status field.
 */
package com.valradex.mobile.health.domain.reports

enum class ServerStatus {
    Working,
    WorkingWithErrors,
    Waiting,
    NotWorking
}
