package com.valradex.mobile.health.data

/** Логин для доступа. */
private const val login = "root"

/**
 * Максимальное количество попыток загрузки информации журнала событий.
 */
private const val maxLoadEventsLogInfoAttempts = 1000
