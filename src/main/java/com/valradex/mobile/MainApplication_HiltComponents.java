/*
 * Defines the Dagger component tree Hilt uses to inject this application, from one singleton root
 * down through retained-activity, activity, fragment, view, service and ViewModel scopes. Each
 * nested component lists the modules installed at its scope and implements injector and
 * entry-point interfaces, which is how Android classes and Hilt's component managers reach
 * bindings. The builder modules at the end link the tree: a parent installs the module that
 * declares a child as its subcomponent, and that module binds the child's Builder to the library
 * builder type the managers request. A child sees every binding of its ancestors, so a module
 * installed higher up is visible to every scope beneath it.
 */
package com.valradex.mobile;

import com.valradex.mobile.Archive.ArchiveFragmentsPanel_GeneratedInjector;
import com.valradex.mobile.Archive.ArchiveInterval_GeneratedInjector;
import com.valradex.mobile.Archive.CancelExportReceiver_GeneratedInjector;
import com.valradex.mobile.Archive.RepeatExportReceiver_GeneratedInjector;
import com.valradex.mobile.Feedback.FeedbackFragment_GeneratedInjector;
import com.valradex.mobile.Feedback.ReportFragment_GeneratedInjector;
import com.valradex.mobile.Fullscreen.FullscreenFragment_GeneratedInjector;
import com.valradex.mobile.Fullscreen.FullscreenSwipeDialogFragment_GeneratedInjector;
import com.valradex.mobile.Fullscreen.ViewModel.FullScreenSwipeViewModel_HiltModules;
import com.valradex.mobile.Fullscreen.ViewModel.FullscreenViewModel_HiltModules;
import com.valradex.mobile.Fullscreen.ZoomableView_GeneratedInjector;
import com.valradex.mobile.Fullscreen.events.HighlightedFrameView_GeneratedInjector;
import com.valradex.mobile.GoogleAnalytics.GoogleAnalyticsAgreementDialogFragment_GeneratedInjector;
import com.valradex.mobile.Modules.ApplicationModule;
import com.valradex.mobile.Modules.FragmentScopedModule;
import com.valradex.mobile.Modules.NavigationModule;
import com.valradex.mobile.MultiPicture.CamerasPositioningFragment_GeneratedInjector;
import com.valradex.mobile.MultiPicture.MultiPictureFragment_GeneratedInjector;
import com.valradex.mobile.MultiPicture.MultiPictureSwipeFragment_GeneratedInjector;
import com.valradex.mobile.MultiPicture.MultiPictureView_GeneratedInjector;
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureSwipeViewModel_HiltModules;
import com.valradex.mobile.MultiPicture.ViewModel.MultipictureViewModel_HiltModules;
import com.valradex.mobile.Ptz.PtzPanel_GeneratedInjector;
import com.valradex.mobile.Ptz.PtzTouchableView_GeneratedInjector;
import com.valradex.mobile.Ptz.ViewModel.PtzViewModel_HiltModules;
import com.valradex.mobile.PushNotifications.CloseAppWatcher_GeneratedInjector;
import com.valradex.mobile.PushNotifications.CustomFirebaseMessagingService_GeneratedInjector;
import com.valradex.mobile.PushNotifications.PushLogFragment_GeneratedInjector;
import com.valradex.mobile.PushNotifications.PushSettingsFragment_GeneratedInjector;
import com.valradex.mobile.Servers.QrReaderFragment_GeneratedInjector;
import com.valradex.mobile.Servers.ServerEditorFragment_GeneratedInjector;
import com.valradex.mobile.Servers.ServerEditorViewModel_HiltModules;
import com.valradex.mobile.Servers.ServersFragment_GeneratedInjector;
import com.valradex.mobile.Servers.ServersViewModel_HiltModules;
import com.valradex.mobile.Settings.ApplicationSettingsFragment_GeneratedInjector;
import com.valradex.mobile.Settings.ApplicationViewModel_HiltModules;
import com.valradex.mobile.Settings.GenerateQrCodeFragment_GeneratedInjector;
import com.valradex.mobile.Settings.SecurityFragment_GeneratedInjector;
import com.valradex.mobile.Settings.SettingsFragment_GeneratedInjector;
import com.valradex.mobile.Settings.VideoSettingsFragment_GeneratedInjector;
import com.valradex.mobile.auth.data.di.AuthDataModule;
import com.valradex.mobile.auth.ui.CodeFragment_GeneratedInjector;
import com.valradex.mobile.auth.ui.LoginFragment_GeneratedInjector;
import com.valradex.mobile.auth.ui.LoginRegisterFragment_GeneratedInjector;
import com.valradex.mobile.auth.ui.LoginViewModel_HiltModules;
import com.valradex.mobile.auth.ui.RegisterFragment_GeneratedInjector;
import com.valradex.mobile.auth.ui.UserAccountInfoFragment_GeneratedInjector;
import com.valradex.mobile.cameras.data.module.CamerasModule;
import com.valradex.mobile.cameras.ui.CamerasFragment_GeneratedInjector;
import com.valradex.mobile.cameras.ui.CamerasViewModel_HiltModules;
import com.valradex.mobile.core.common.di.CoreModule;
import com.valradex.mobile.duplex.data.module.MicrophoneDataModule;
import com.valradex.mobile.duplex.domain.module.MicrophoneDomainModule;
import com.valradex.mobile.duplex.ui.module.MicrophoneUiModule;
import com.valradex.mobile.features.events.data.module.EventsModule;
import com.valradex.mobile.features.events.ui.EventsPanel_GeneratedInjector;
import com.valradex.mobile.features.events.ui.log.EventInfoView_GeneratedInjector;
import com.valradex.mobile.features.events.ui.log.EventView_GeneratedInjector;
import com.valradex.mobile.features.events.ui.viewmodel.EventsViewModel_HiltModules;
import com.valradex.mobile.features.mainpage.data.module.MainPageModule;
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageFragment_GeneratedInjector;
import com.valradex.mobile.features.mainpage.ui.view.page.viewmodel.MainPageViewModel_HiltModules;
import com.valradex.mobile.features.moments.data.module.MomentsModule;
import com.valradex.mobile.features.moments.ui.module.MomentsUiModule;
import com.valradex.mobile.features.moments.ui.panel.view.MomentsBlocksPanel_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.panel.viewmodel.MomentsBlocksPanelViewModel_HiltModules;
import com.valradex.mobile.features.moments.ui.settings.view.EventsSettingsMomentsBlocksFragment_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.settings.view.EventsSubSettingsMomentsBlocksFragment_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.settings.view.MomentBlockFinalSettingsFragment_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.settings.view.SelectChannelsFragment_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.settings.view.SettingsMomentsBlocksFragment_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.settings.view.SpecificEventsSettingsMomentsBlocksFragment_GeneratedInjector;
import com.valradex.mobile.features.moments.ui.settings.viewModel.EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules;
import com.valradex.mobile.features.moments.ui.settings.viewModel.EventsSubSettingsMomentsBlocksViewModel_HiltModules;
import com.valradex.mobile.features.moments.ui.settings.viewModel.MomentBlockFinalSettingsViewModel_HiltModules;
import com.valradex.mobile.features.moments.ui.settings.viewModel.SpecificEventsSettingsMomentsBlocksViewModel_HiltModules;
import com.valradex.mobile.features.stories.watch.StoriesBlocksDialogFragment_GeneratedInjector;
import com.valradex.mobile.features.stories.watch.StoryFragment_GeneratedInjector;
import com.valradex.mobile.gui.controls.EducationView_GeneratedInjector;
import com.valradex.mobile.gui.dialog.RateAppDialogFragment_GeneratedInjector;
import com.valradex.mobile.gui.dialog.RateFeaturesDialogFragment_GeneratedInjector;
import com.valradex.mobile.health.data.module.HealthModule;
import com.valradex.mobile.health.ui.FiltersFragment_GeneratedInjector;
import com.valradex.mobile.health.ui.FiltersViewModel_HiltModules;
import com.valradex.mobile.health.ui.SystemHealthFragment_GeneratedInjector;
import com.valradex.mobile.health.ui.SystemHealthViewModel_HiltModules;
import com.valradex.mobile.migration.data.module.MigrationModule;
import com.valradex.mobile.momentsblocks.MomentsBlockFragment_GeneratedInjector;
import com.valradex.mobile.momentsblocks.MomentsBlocksDialogFragment_GeneratedInjector;
import com.valradex.mobile.momentsblocks.WatchMomentFragment_GeneratedInjector;
import com.valradex.mobile.momentsblocks.WatchMomentViewModel_HiltModules;
import com.valradex.mobile.multipicture.data.module.MultipictureModule;
import com.valradex.mobile.network.data.module.NetworkModule;
import com.valradex.mobile.preview.module.PreviewModule;
import com.valradex.mobile.preview.ui.module.PreviewUiModule;
import com.valradex.mobile.settings.data.module.SettingsModule;
import com.valradex.mobile.settings.ui.about.AboutFragment_GeneratedInjector;
import com.valradex.mobile.settings.ui.debug.DebugPanelFragment_GeneratedInjector;
import com.valradex.mobile.settings.ui.debug.DebugPanelViewModel_HiltModules;
import com.valradex.mobile.tree.data.module.TreeModule;
import com.valradex.mobile.viewgrids.data.module.ViewGridsModule;
import com.valradex.mobile.viewgrids.ui.ViewGridsFragment_GeneratedInjector;
import com.valradex.mobile.viewgrids.ui.ViewGridsViewModel_HiltModules;
import com.valradex.mobile.watermark.data.di.WatermarkDataModule;
import com.valradex.mobile.watermark.data.di.WatermarkDatabaseModule;
import com.valradex.mobile.watermark.ui.di.WatermarkUiModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import features.calendar.ui.CalendarViewModel_HiltModules;
import features.calendar.ui.module.CalendarUiModule;

import javax.inject.Singleton;

/**
 * Holder for the component types; the private constructor keeps it from being instantiated, and
 * all work goes through the nested abstract classes, which Dagger implements.
 */
public final class MainApplication_HiltComponents {
  private MainApplication_HiltComponents() {
  }

  /**
   * Component for views built from an activity context, a child of ActivityC through
   * ViewCBuilderModule, so these views receive activity, retained and singleton bindings. Each
   * injector interface in the list adds the inject method for one view class, and a view's Hilt
   * injection relies on this component implementing that interface.
   */
  @Subcomponent
  public static abstract class ViewC implements ArchiveFragmentsPanel_GeneratedInjector, ArchiveInterval_GeneratedInjector, ZoomableView_GeneratedInjector, HighlightedFrameView_GeneratedInjector, MultiPictureView_GeneratedInjector, PtzPanel_GeneratedInjector, PtzTouchableView_GeneratedInjector, EventsPanel_GeneratedInjector, EventInfoView_GeneratedInjector, EventView_GeneratedInjector, MomentsBlocksPanel_GeneratedInjector, EducationView_GeneratedInjector, ViewComponent,
      GeneratedComponent {
    /**
     * Dagger needs one builder per subcomponent; extending ViewComponentBuilder lets
     * ViewCBuilderModule bind it to the type ViewComponentManager requests, which takes the view
     * and then builds this component.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A ViewModelC is built for each ViewModel that HiltViewModelFactory creates, as a child of
   * ActivityRetainedC through ViewModelCBuilderModule, so it sees retained and singleton bindings
   * but not activity ones. Each BindsModule puts one ViewModel into the map the factory reads
   * through ViewModelFactoriesEntryPoint. Every ViewModel listed here has its matching KeyModule
   * in ActivityRetainedC; a new ViewModel needs both entries, or the factory either does not
   * recognise it or has nothing to build it from.
   */
  @Subcomponent(
      modules = {
          ApplicationViewModel_HiltModules.BindsModule.class,
          CalendarViewModel_HiltModules.BindsModule.class,
          CamerasViewModel_HiltModules.BindsModule.class,
          DebugPanelViewModel_HiltModules.BindsModule.class,
          EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules.BindsModule.class,
          EventsSubSettingsMomentsBlocksViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          FiltersViewModel_HiltModules.BindsModule.class,
          FullScreenSwipeViewModel_HiltModules.BindsModule.class,
          FullscreenViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainPageViewModel_HiltModules.BindsModule.class,
          MomentBlockFinalSettingsViewModel_HiltModules.BindsModule.class,
          MomentsBlocksPanelViewModel_HiltModules.BindsModule.class,
          MultipictureSwipeViewModel_HiltModules.BindsModule.class,
          MultipictureViewModel_HiltModules.BindsModule.class,
          PtzViewModel_HiltModules.BindsModule.class,
          ServerEditorViewModel_HiltModules.BindsModule.class,
          ServersViewModel_HiltModules.BindsModule.class,
          SpecificEventsSettingsMomentsBlocksViewModel_HiltModules.BindsModule.class,
          SystemHealthViewModel_HiltModules.BindsModule.class,
          ViewGridsViewModel_HiltModules.BindsModule.class,
          WatchMomentViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound by ViewModelCBuilderModule; the factory receives it as ViewModelComponentBuilder and
    // builds a fresh component from it for each ViewModel it creates.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component, a child of ActivityRetainedC, so a new one exists for each activity
   * instance while the retained parent survives configuration changes. HiltWrapper_ActivityModule
   * exposes the activity as a binding, and the default-factories module with its entry points lets
   * the activity's ViewModel factory consult the keys and reach ViewModelC's builder. The three
   * injector interfaces cover the activities Hilt injects here. Installing FragmentCBuilderModule
   * and ViewCBuilderModule makes FragmentC and ViewC its children, reached through the two builder
   * entry points.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector, PushNotificationActivity_GeneratedInjector, TabbedActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule; ActivityComponentManager gets
    // it from ActivityRetainedC through ActivityComponentBuilderEntryPoint and hands it the
    // activity instance before building.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that outlives a single activity instance across configuration changes, attached
   * below SingletonC through ActivityRetainedCBuilderModule. The KeyModules record which ViewModel
   * classes Hilt supplies, and the default factories read them to decide whether a ViewModel goes
   * to HiltViewModelFactory; the instances come from the matching BindsModules in ViewModelC. The
   * lifecycle and saved-state modules add the retained lifecycle and a SavedStateHandle binding,
   * and the two builder modules make ActivityC and ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          ApplicationViewModel_HiltModules.KeyModule.class,
          CalendarViewModel_HiltModules.KeyModule.class,
          CamerasViewModel_HiltModules.KeyModule.class,
          DebugPanelViewModel_HiltModules.KeyModule.class,
          EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules.KeyModule.class,
          EventsSubSettingsMomentsBlocksViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          FiltersViewModel_HiltModules.KeyModule.class,
          FullScreenSwipeViewModel_HiltModules.KeyModule.class,
          FullscreenViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MainPageViewModel_HiltModules.KeyModule.class,
          MomentBlockFinalSettingsViewModel_HiltModules.KeyModule.class,
          MomentsBlocksPanelViewModel_HiltModules.KeyModule.class,
          MultipictureSwipeViewModel_HiltModules.KeyModule.class,
          MultipictureViewModel_HiltModules.KeyModule.class,
          PtzViewModel_HiltModules.KeyModule.class,
          ServerEditorViewModel_HiltModules.KeyModule.class,
          ServersViewModel_HiltModules.KeyModule.class,
          SpecificEventsSettingsMomentsBlocksViewModel_HiltModules.KeyModule.class,
          SystemHealthViewModel_HiltModules.KeyModule.class,
          ViewGridsViewModel_HiltModules.KeyModule.class,
          WatchMomentViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule; Hilt reaches it
    // from SingletonC through ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules of its own, so the two services injected here receive only
   * singleton bindings plus the service instance; it hangs directly off SingletonC through
   * ServiceCBuilderModule.
   */
  @Subcomponent
  public static abstract class ServiceC implements CloseAppWatcher_GeneratedInjector, CustomFirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder; ServiceComponentManager gets it from SingletonC through
     * ServiceComponentBuilderEntryPoint and supplies the service instance before building.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Fragment-level component, a child of ActivityC, so fragments see activity, retained and
   * singleton bindings plus those of FragmentScopedModule. A fragment's Hilt injection relies on
   * this component implementing that fragment's injector interface, so every injected fragment
   * must stay in this list. FragmentEntryPoint gives fragments the default ViewModel factory, and
   * ViewWithFragmentCBuilderModule with its entry point puts ViewWithFragmentC beneath this
   * component.
   */
  @Subcomponent(
      modules = {
          FragmentScopedModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public static abstract class FragmentC implements FeedbackFragment_GeneratedInjector, ReportFragment_GeneratedInjector, FullscreenFragment_GeneratedInjector, FullscreenSwipeDialogFragment_GeneratedInjector, GoogleAnalyticsAgreementDialogFragment_GeneratedInjector, CamerasPositioningFragment_GeneratedInjector, MultiPictureFragment_GeneratedInjector, MultiPictureSwipeFragment_GeneratedInjector, PasscodeFragment_GeneratedInjector, PushLogFragment_GeneratedInjector, PushSettingsFragment_GeneratedInjector, QrReaderFragment_GeneratedInjector, ServerEditorFragment_GeneratedInjector, ServersFragment_GeneratedInjector, ApplicationSettingsFragment_GeneratedInjector, GenerateQrCodeFragment_GeneratedInjector, SecurityFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, VideoSettingsFragment_GeneratedInjector, TabbedFragment_GeneratedInjector, CodeFragment_GeneratedInjector, LoginFragment_GeneratedInjector, LoginRegisterFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, UserAccountInfoFragment_GeneratedInjector, CamerasFragment_GeneratedInjector, MainPageFragment_GeneratedInjector, EventsSettingsMomentsBlocksFragment_GeneratedInjector, EventsSubSettingsMomentsBlocksFragment_GeneratedInjector, MomentBlockFinalSettingsFragment_GeneratedInjector, SelectChannelsFragment_GeneratedInjector, SettingsMomentsBlocksFragment_GeneratedInjector, SpecificEventsSettingsMomentsBlocksFragment_GeneratedInjector, StoriesBlocksDialogFragment_GeneratedInjector, StoryFragment_GeneratedInjector, RateAppDialogFragment_GeneratedInjector, RateFeaturesDialogFragment_GeneratedInjector, FiltersFragment_GeneratedInjector, SystemHealthFragment_GeneratedInjector, MomentsBlockFragment_GeneratedInjector, MomentsBlocksDialogFragment_GeneratedInjector, WatchMomentFragment_GeneratedInjector, AboutFragment_GeneratedInjector, DebugPanelFragment_GeneratedInjector, ViewGridsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to FragmentComponentBuilder; FragmentComponentManager reaches it through the
    // activity's FragmentComponentBuilderEntryPoint and passes the fragment in before building.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views whose context belongs to a fragment, giving them fragment
   * bindings on top of the activity ones; it installs no modules of its own.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder, which ViewComponentManager gets from the
     * fragment's component through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          AuthDataModule.class,
          CalendarUiModule.class,
          CamerasModule.class,
          CoreModule.class,
          EventsModule.class,
          EventsModule.BindsModule.class,
          HealthModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          MainPageModule.class,
          MicrophoneDataModule.class,
          MicrophoneDomainModule.class,
          MicrophoneUiModule.class,
          MigrationModule.class,
          MomentsModule.class,
          MomentsUiModule.class,
          MultipictureModule.class,
          NavigationModule.class,
          NetworkModule.class,
          PreviewModule.class,
          PreviewUiModule.class,
          SettingsModule.class,
          TreeModule.class,
          ViewGridsModule.class,
          WatermarkDataModule.class,
          WatermarkDatabaseModule.class,
          WatermarkUiModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements CancelExportReceiver_GeneratedInjector, RepeatExportReceiver_GeneratedInjector, MainApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Declares ViewWithFragmentC as a subcomponent of the component that installs it, FragmentC, and
   * binds its builder to the library type; without this pair Dagger would not attach the child and
   * the manager's request for ViewWithFragmentComponentBuilder would have no binding.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  static abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    abstract ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  static abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint on ActivityC return FragmentC.Builder under the
     * library type.
     */
    @Binds
    abstract FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, so ViewC is a sibling of FragmentC
   * rather than its child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  static abstract interface ViewCBuilderModule {
    /**
     * Returned through ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    abstract ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC and cannot see
   * activity bindings, only retained and singleton ones.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  static abstract interface ViewModelCBuilderModule {
    /**
     * Reaches HiltViewModelFactory as ViewModelComponentBuilder, which uses it to build one
     * ViewModelC for each ViewModel.
     */
    @Binds
    abstract ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each ActivityC a child of the retained component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  static abstract interface ActivityCBuilderModule {
    /**
     * Returned through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    abstract ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which attaches ActivityRetainedC directly below the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  static abstract interface ActivityRetainedCBuilderModule {
    /**
     * Reached through ActivityRetainedComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    abstract ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which attaches ServiceC directly below the root, so services sit
   * outside the activity branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  static abstract interface ServiceCBuilderModule {
    /**
     * Reached through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    abstract ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
