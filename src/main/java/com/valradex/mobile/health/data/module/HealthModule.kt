/*
 * Tells Hilt which implementation to supply whenever code asks for one of the health-module
 * interfaces. Each @Binds method maps its implementation parameter to its interface return type,
 * so each implementation must itself be obtainable from the dependency graph. Installing in
 * SingletonComponent makes these bindings available app-wide. Whether an instance is shared
 * depends on the scope of the implementation class, not on this module.
 */
package com.valradex.mobile.health.data.module

import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.health.data.EventsFilterManagerImpl
import com.valradex.mobile.health.data.MonitoringSessionManagerImpl
import com.valradex.mobile.health.data.SystemHealthCamerasTreeDataSourceImpl
import com.valradex.mobile.health.data.SystemHealthCamerasTreeManagerImpl
import com.valradex.mobile.health.data.SystemHealthManagerImpl
import com.valradex.mobile.health.data.SystemInfoProviderImpl
import com.valradex.mobile.health.domain.EventsFilterManager
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource
import com.valradex.mobile.health.domain.SystemHealthManager
import com.valradex.mobile.health.domain.SystemInfoProvider
import com.valradex.mobile.health.domain.reports.HealthCamera

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal interface HealthModule {
    @Binds
    fun bindSystemInfoProvider(systemInfoProviderImpl: SystemInfoProviderImpl): SystemInfoProvider

    /**
     * The camera tree is bound to the generic CamerasTreeManager with HealthCamera as its type
     * argument, so injection points must ask for exactly CamerasTreeManager<HealthCamera>.
     */
    @Binds
    fun bindSystemHealthCameraManager(systemHealthManagerCameraImpl: SystemHealthCamerasTreeManagerImpl): CamerasTreeManager<HealthCamera>

    @Binds
    fun bindSystemHealthManager(systemHealthManagerImpl: SystemHealthManagerImpl): SystemHealthManager

    @Binds
    fun bindEventsFilterManager(eventsFilterManagerImpl: EventsFilterManagerImpl): EventsFilterManager

    @Binds
    fun bindMonitoringSessionManager(monitoringSessionManager: MonitoringSessionManagerImpl): MonitoringSessionManager

    @Binds
    fun bindSystemHealthCamerasTreeDataSource(systemHealthCamerasTreeDataSource: SystemHealthCamerasTreeDataSourceImpl): SystemHealthCamerasTreeDataSource
}
