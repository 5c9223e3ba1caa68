/*
 * Supplies the app-wide navigation bindings. The NavController and FragmentManager are read from
 * whichever activity NavigationActivityProvider currently holds, and each feature's typed
 * NavigationApi is bound to its implementation class. Nothing here is scoped, so the
 * activity-derived objects are fetched again every time a dependent is created. They therefore
 * follow the activity present at that moment, not the one alive at startup.
 */
package com.valradex.mobile.Modules

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

import com.valradex.mobile.cameras.domain.CamerasTreeDirection
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.features.mainpage.domain.navigation.MainPageNavigationDirections
import com.valradex.mobile.features.moments.domain.navigation.MomentsNavigationDirections
import com.valradex.mobile.features.moments.domain.navigation.MomentsSettingsNavigationDirections
import com.valradex.mobile.features.stories.domain.StoriesDirections
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection
import com.valradex.mobile.multipicture.domain.MultipictureDirection
import com.valradex.mobile.navigation.CamerasTreeNavigationImpl
import com.valradex.mobile.navigation.MainPageNavigationImpl
import com.valradex.mobile.navigation.MomentsNavigationImpl
import com.valradex.mobile.navigation.MomentsSettingsNavigationImpl
import com.valradex.mobile.navigation.MultipictureNavigationImpl
import com.valradex.mobile.navigation.NavigationActivityProvider
import com.valradex.mobile.navigation.StoriesNavigationImpl
import com.valradex.mobile.navigation.SystemHealthNavigationImpl
import com.valradex.mobile.navigation.ViewGridsTreeNavigationImpl
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NavigationModule {
    /**
     * error() throws IllegalStateException when the provider has no activity, so any object
     * needing a NavController must be created only while an activity is registered.
     */
    @Provides
    fun provideNavController(activityProvider: NavigationActivityProvider): NavController {
        val activity = activityProvider.get()
        // An object that stores this NavController keeps the controller of the activity present
        // when it was built, even after that activity is gone.
        return activity?.navController ?: error("Do not make navigation calls while activity is not available")
    }

    /**
     * Same lookup as provideNavController, but it returns the activity's navFragmentManager and
     * fails in the same way when no activity is available.
     */
    @Provides
    fun provideFragmentManager(activityProvider: NavigationActivityProvider): FragmentManager {
        val activity = activityProvider.get()
        return activity?.navFragmentManager ?: error("Do not make navigation calls while activity is not available")
    }

    // Navigation implementations
    @Provides
    fun provideStoriesNavigation(storiesNavigationImpl: StoriesNavigationImpl): NavigationApi<StoriesDirections> = storiesNavigationImpl

    /**
     * Dagger keys bindings on the full generic type. NavigationApi<MainPageNavigationDirections>
     * and NavigationApi<StoriesDirections> are therefore separate keys, and each feature receives
     * only its own directions.
     */
    @Provides
    fun provideMainPageNavigation(mainPageNavigationImpl: MainPageNavigationImpl): NavigationApi<MainPageNavigationDirections> =
        mainPageNavigationImpl

    @Provides
    fun provideMomentsNavigation(momentsNavigationImpl: MomentsNavigationImpl): NavigationApi<MomentsNavigationDirections> =
        momentsNavigationImpl

    @Provides
    fun provideMomentsSettingsNavigation(momentsSettingsNavigationImpl: MomentsSettingsNavigationImpl): NavigationApi<MomentsSettingsNavigationDirections> =
        momentsSettingsNavigationImpl

    @Provides
    fun provideViewGridsTreeNavigation(viewGridsTreeNavigationImpl: ViewGridsTreeNavigationImpl): NavigationApi<ViewGridsTreeDirection> =
        viewGridsTreeNavigationImpl

    @Provides
    fun provideCamerasTreeNavigation(camerasTreeNavigationImpl: CamerasTreeNavigationImpl): NavigationApi<CamerasTreeDirection> =
        camerasTreeNavigationImpl

    @Provides
    fun provideMultipictureNavigation(multipictureNavigationImpl: MultipictureNavigationImpl): NavigationApi<MultipictureDirection> =
        multipictureNavigationImpl

    /**
     * Like the other navigation bindings here, this adds no scope, so a request returns whatever
     * instance Dagger makes for the Impl type under that type's own scope.
     */
    @Provides
    fun provideSystemHealthNavigation(systemHealthNavigationImpl: SystemHealthNavigationImpl): NavigationApi<SystemHealthNavigationDirection> =
        systemHealthNavigationImpl
}
