package com.valradex.mobile.core.common.models

/** Базовый интерфейс для сущности камеры. */
interface BaseCamera {
    val id: String
    val name: String
}
