/*
 * Relays camera tree data from senders to collectors through a shared flow with no replay and no
 * buffer. send suspends until current collectors take the value, and data sent while nothing
 * collects is dropped.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
internal class SystemHealthCamerasTreeDataSourceImpl @Inject constructor() : SystemHealthCamerasTreeDataSource {

    private val _flow = MutableSharedFlow<SystemHealthCamerasTreeDataSource.Data>()

    override val flow: SharedFlow<SystemHealthCamerasTreeDataSource.Data>
        get() = _flow.asSharedFlow()

    override suspend fun send(data: SystemHealthCamerasTreeDataSource.Data) {
        _flow.emit(data)
    }
}
