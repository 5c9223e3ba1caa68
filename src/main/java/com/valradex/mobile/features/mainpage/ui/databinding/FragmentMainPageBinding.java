/*
 * Inflates the fragment_main_page layout and resolves its child views by id into final fields, so
 * the fragment can reach each view without further lookups. Both inflate overloads end in bind,
 * which checks the required views in a fixed order and builds the binding only when every one of
 * them is found. Five views (appBarLayout, endSpace, startSpace and the two moments education
 * containers) are looked up without a check and may be null in the binding. getRoot hands back the
 * same ConstraintLayout that bind received.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.EducationAnimationWithText;
import com.valradex.mobile.gui.controls.EducationView;
import com.valradex.mobile.gui.controls.GestureAttachableRecyclerView;

public final class FragmentMainPageBinding implements ViewBinding {

  /**
   * Set only by bind, which casts the inflated root to ConstraintLayout, so a layout whose root is
   * another view type fails with ClassCastException instead of producing a binding.
   */
  private final ConstraintLayout rootView;

  
  public final FrameLayout addCamerasWidget;

  
  public final FrameLayout addSystemHealthWidget;

  
  public final FrameLayout addViewgridsWidget;

  
  /**
   * May be null: bind stores whatever the lookup returned for app_bar_layout, so callers must
   * null-check before use.
   */
  public final AppBarLayout appBarLayout;

  
  public final EducationAnimationWithText editModeAnimation;

  
  public final ImageView emptyCircle;

  
  public final ConstraintLayout emptyLayout;

  
  /**
   * May be null, as with startSpace; neither spacer is required by bind.
   */
  public final Space endSpace;

  
  public final ExtendedFloatingActionButton fabAdd;

  
  public final ExtendedFloatingActionButton fabDone;

  
  public final TextView firstText;

  
  public final TextView fullscreenModeText;

  
  public final ImageButton itemContextMenu;

  
  public final ConstraintLayout itemPushLog;

  
  public final FrameLayout loader;

  
  public final EducationAnimationWithText longTapAnimation;

  
  public final ConstraintLayout momentsBlocksContainer;

  
  /**
   * May be null, like momentsBlocksEducationTopContainer, because bind does not require either
   * education container.
   */
  public final ConstraintLayout momentsBlocksEducationBottomContainer;

  
  public final ConstraintLayout momentsBlocksEducationTopContainer;

  
  public final FrameLayout notificationsCounter;

  
  public final TextView notificationsCounterText;

  
  public final Space startSpace;

  
  public final SwipeRefreshLayout swipeRefreshLayout;

  
  public final EducationView systemHealthEducation;

  
  public final Toolbar toolbar;

  
  public final ConstraintLayout toolbarLayout;

  
  public final TextView toolbarText;

  
  public final GestureAttachableRecyclerView widgets;

  
  public final ConstraintLayout widgetsLayout;

  /**
   * Private, so instances come only from bind, after every argument not marked Nullable has been
   * checked and found.
   */
  private FragmentMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addCamerasWidget, @NonNull FrameLayout addSystemHealthWidget,
      @NonNull FrameLayout addViewgridsWidget, @Nullable AppBarLayout appBarLayout,
      @NonNull EducationAnimationWithText editModeAnimation, @NonNull ImageView emptyCircle,
      @NonNull ConstraintLayout emptyLayout, @Nullable Space endSpace,
      @NonNull ExtendedFloatingActionButton fabAdd,
      @NonNull ExtendedFloatingActionButton fabDone, @NonNull TextView firstText,
      @NonNull TextView fullscreenModeText, @NonNull ImageButton itemContextMenu,
      @NonNull ConstraintLayout itemPushLog, @NonNull FrameLayout loader,
      @NonNull EducationAnimationWithText longTapAnimation,
      @NonNull ConstraintLayout momentsBlocksContainer,
      @Nullable ConstraintLayout momentsBlocksEducationBottomContainer,
      @Nullable ConstraintLayout momentsBlocksEducationTopContainer,
      @NonNull FrameLayout notificationsCounter, @NonNull TextView notificationsCounterText,
      @Nullable Space startSpace, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull EducationView systemHealthEducation, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView toolbarText,
      @NonNull GestureAttachableRecyclerView widgets, @NonNull ConstraintLayout widgetsLayout) {
    this.rootView = rootView;
    this.addCamerasWidget = addCamerasWidget;
    this.addSystemHealthWidget = addSystemHealthWidget;
    this.addViewgridsWidget = addViewgridsWidget;
    this.appBarLayout = appBarLayout;
    this.editModeAnimation = editModeAnimation;
    this.emptyCircle = emptyCircle;
    this.emptyLayout = emptyLayout;
    this.endSpace = endSpace;
    this.fabAdd = fabAdd;
    this.fabDone = fabDone;
    this.firstText = firstText;
    this.fullscreenModeText = fullscreenModeText;
    this.itemContextMenu = itemContextMenu;
    this.itemPushLog = itemPushLog;
    this.loader = loader;
    this.longTapAnimation = longTapAnimation;
    this.momentsBlocksContainer = momentsBlocksContainer;
    this.momentsBlocksEducationBottomContainer = momentsBlocksEducationBottomContainer;
    this.momentsBlocksEducationTopContainer = momentsBlocksEducationTopContainer;
    this.notificationsCounter = notificationsCounter;
    this.notificationsCounterText = notificationsCounterText;
    this.startSpace = startSpace;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.systemHealthEducation = systemHealthEducation;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarText = toolbarText;
    this.widgets = widgets;
    this.widgetsLayout = widgetsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is the view the fragment should display.
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent LayoutInflater ignores the
    // root element's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent (when given) only supplies layout params
    // here and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the optional addView, so lookups happen on the same view tree the caller
    // receives.
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // Views that exist only in some layout variants are looked up without a null check.
    int id;
    // Every required lookup stores its id in id before searching, and any miss breaks out of this
    // block; the only normal exit from the block is the return at its end, so reaching the code
    // after it always means the id in id belongs to a missing view.
    missingId: {
      // Example: if add_cameras_widget is found but add_system_health_widget is not, id already
      // holds add_system_health_widget's value when the break happens, and that name is the one
      // reported.
      id = R.id.add_cameras_widget;
      FrameLayout addCamerasWidget = ViewBindings.findChildViewById(rootView, id);
      if (addCamerasWidget == null) {
        // Checks stop at the first miss, so later required views are never searched and only one
        // missing id is ever reported.
        break missingId;
      }

      id = R.id.add_system_health_widget;
      FrameLayout addSystemHealthWidget = ViewBindings.findChildViewById(rootView, id);
      if (addSystemHealthWidget == null) {
        break missingId;
      }

      id = R.id.add_viewgrids_widget;
      FrameLayout addViewgridsWidget = ViewBindings.findChildViewById(rootView, id);
      if (addViewgridsWidget == null) {
        break missingId;
      }

      // No id assignment here because a null result does not break; id keeps the previous required
      // id, which is never reported from this line.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);

      id = R.id.edit_mode_animation;
      EducationAnimationWithText editModeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (editModeAnimation == null) {
        break missingId;
      }

      id = R.id.empty_circle;
      ImageView emptyCircle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCircle == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Passed to the constructor as is, null or not.
      Space endSpace = ViewBindings.findChildViewById(rootView, R.id.end_space);

      id = R.id.fab_add;
      ExtendedFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_done;
      ExtendedFloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fullscreen_mode_text;
      TextView fullscreenModeText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenModeText == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.item_push_log;
      ConstraintLayout itemPushLog = ViewBindings.findChildViewById(rootView, id);
      if (itemPushLog == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.long_tap_animation;
      EducationAnimationWithText longTapAnimation = ViewBindings.findChildViewById(rootView, id);
      if (longTapAnimation == null) {
        break missingId;
      }

      id = R.id.moments_blocks_container;
      ConstraintLayout momentsBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentsBlocksContainer == null) {
        break missingId;
      }

      // Looked up with its id inline, so a null result is stored without touching id, like the top
      // container below.
      ConstraintLayout momentsBlocksEducationBottomContainer = ViewBindings.findChildViewById(rootView,
          R.id.moments_blocks_education_bottom_container);

      ConstraintLayout momentsBlocksEducationTopContainer = ViewBindings.findChildViewById(rootView,
          R.id.moments_blocks_education_top_container);

      id = R.id.notifications_counter;
      FrameLayout notificationsCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCounter == null) {
        break missingId;
      }

      id = R.id.notifications_counter_text;
      TextView notificationsCounterText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCounterText == null) {
        break missingId;
      }

      Space startSpace = ViewBindings.findChildViewById(rootView, R.id.start_space);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.system_health_education;
      EducationView systemHealthEducation = ViewBindings.findChildViewById(rootView, id);
      if (systemHealthEducation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.widgets;
      GestureAttachableRecyclerView widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      id = R.id.widgets_layout;
      ConstraintLayout widgetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetsLayout == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the root cast to ConstraintLayout
      // happens here, after the child checks.
      return new FragmentMainPageBinding((ConstraintLayout) rootView, addCamerasWidget,
          addSystemHealthWidget, addViewgridsWidget, appBarLayout, editModeAnimation, emptyCircle,
          emptyLayout, endSpace, fabAdd, fabDone, firstText, fullscreenModeText, itemContextMenu,
          itemPushLog, loader, longTapAnimation, momentsBlocksContainer,
          momentsBlocksEducationBottomContainer, momentsBlocksEducationTopContainer,
          notificationsCounter, notificationsCounterText, startSpace, swipeRefreshLayout,
          systemHealthEducation, toolbar, toolbarLayout, toolbarText, widgets, widgetsLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing required view, so callers catching layout
    // mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
