/*
 * Declares the root Dagger graph for the app: one singleton-scoped component built from the listed
 * core and feature modules. It is created through its factory with the application Context, and
 * then fills the injectable members of an activity.
 */
package com.valradex.mobile.Modules

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.valradex.mobile.cameras.data.module.CamerasModule
import com.valradex.mobile.core.common.di.CoreModule
import com.valradex.mobile.features.events.data.module.EventsModule
import com.valradex.mobile.features.mainpage.data.module.MainPageModule
import com.valradex.mobile.features.moments.data.module.MomentsModule
import com.valradex.mobile.features.moments.ui.module.MomentsUiModule
import com.valradex.mobile.migration.data.module.MigrationModule
import com.valradex.mobile.multipicture.data.module.MultipictureModule
import com.valradex.mobile.preview.module.PreviewModule
import com.valradex.mobile.preview.ui.module.PreviewUiModule
import com.valradex.mobile.settings.data.module.SettingsModule
import com.valradex.mobile.tree.data.module.TreeModule
import com.valradex.mobile.viewgrids.data.module.ViewGridsModule

import dagger.BindsInstance
import dagger.Component
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        CoreModule::class,
        EventsModule::class,
        MomentsModule::class,
        MomentsUiModule::class,
        NavigationModule::class,
        MainPageModule::class,
        ViewGridsModule::class,
        CamerasModule::class,
        TreeModule::class,
        SettingsModule::class,
        PreviewModule::class,
        PreviewUiModule::class,
        MultipictureModule::class,
        MigrationModule::class,
    ],
)
interface AppComponent {
    fun injectActivity(activity: AppCompatActivity)

    @Component.Factory
    interface Factory {
        // @BindsInstance puts the given Context into the graph under the @ApplicationContext
        // qualifier so that modules can request it. Each create call yields a separate component
        // with its own singletons.
        fun create(
            @BindsInstance @ApplicationContext context: Context,
        ): AppComponent
    }
}
