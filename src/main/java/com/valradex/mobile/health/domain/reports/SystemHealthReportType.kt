package com.valradex.mobile.health.domain.reports

// Типы отчётов системы
enum class SystemHealthReportType {
    /**
     * Declaration order fixes ordinal values, so reordering entries changes any ordinal-based use.
     */
    Servers,
    Cameras,
    Events,
    Summary
}
