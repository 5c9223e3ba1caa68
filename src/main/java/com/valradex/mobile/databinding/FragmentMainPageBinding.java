/*
 * Binds the fragment_main_page layout, a ConstraintLayout root holding eighteen required child
 * views, to typed final fields. inflate builds the tree and passes its root to bind; bind searches
 * for each child by id in field order, stops at the first one absent and throws a
 * NullPointerException naming it, and otherwise hands all eighteen to the private constructor. The
 * fields cover extended floating action buttons, animation views, text views, an image button, a
 * progress bar, a toolbar, and the custom FullscreenSwipeView and MainPageView; once built, none
 * of them is null or reassigned.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.CustomControls.EducationAnimationWithText;
import com.valradex.mobile.Fullscreen.FullscreenSwipeView;
import com.valradex.mobile.MainPage.MainPageView;
import com.valradex.mobile.R;

public final class FragmentMainPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the children it is not searched for, only cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addCameraFab;

  @NonNull
  public final ExtendedFloatingActionButton addViewFab;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final EducationAnimationWithText editModeAnimation;

  @NonNull
  public final android.widget.FrameLayout emptyCircle;

  @NonNull
  public final ConstraintLayout emptyContent;

  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  @NonNull
  public final ExtendedFloatingActionButton fabDone;

  @NonNull
  public final ExtendedFloatingActionButton fabRemoveAll;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FullscreenSwipeView fullScreenView;

  @NonNull
  public final TextView fullscreenModeText;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final ProgressBar loader;

  /**
   * Second EducationAnimationWithText field; it comes from long_tap_animation, an id separate from
   * editModeAnimation's edit_mode_animation.
   */
  @NonNull
  public final EducationAnimationWithText longTapAnimation;

  @NonNull
  public final MainPageView mainPageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private: callers get an instance only through bind, which passes arguments in this exact
   * order; adding a view means changing this list, the fields and the call at the end of bind
   * together.
   */
  private FragmentMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton addCameraFab,
      @NonNull ExtendedFloatingActionButton addViewFab, @NonNull LottieAnimationView animation,
      @NonNull EducationAnimationWithText editModeAnimation,
      @NonNull android.widget.FrameLayout emptyCircle, @NonNull ConstraintLayout emptyContent,
      @NonNull ExtendedFloatingActionButton fabAdd, @NonNull ExtendedFloatingActionButton fabDone,
      @NonNull ExtendedFloatingActionButton fabRemoveAll, @NonNull TextView firstText,
      @NonNull FullscreenSwipeView fullScreenView, @NonNull TextView fullscreenModeText,
      @NonNull ImageButton itemContextMenu,
      @NonNull ProgressBar loader,
      @NonNull EducationAnimationWithText longTapAnimation, @NonNull MainPageView mainPageView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.addCameraFab = addCameraFab;
    this.addViewFab = addViewFab;
    this.animation = animation;
    this.editModeAnimation = editModeAnimation;
    this.emptyCircle = emptyCircle;
    this.emptyContent = emptyContent;
    this.fabAdd = fabAdd;
    this.fabDone = fabDone;
    this.fabRemoveAll = fabRemoveAll;
    this.firstText = firstText;
    this.fullScreenView = fullScreenView;
    this.fullscreenModeText = fullscreenModeText;
    this.itemContextMenu = itemContextMenu;
    this.loader = loader;
    this.longTapAnimation = longTapAnimation;
    this.mainPageView = mainPageView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters; attachToRoot false makes it
    // return this layout's root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true; a null parent then throws NullPointerException before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Eighteen lookups follow in field order; each reassigns id before searching, so the value
    // left in id after a break is exactly the failed lookup's id.
    missingId: {
      id = R.id.add_camera_fab;
      // The found view is cast to ExtendedFloatingActionButton; a view of another class under this
      // id throws ClassCastException instead of reaching the null check.
      ExtendedFloatingActionButton addCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (addCameraFab == null) {
        break missingId;
      }

      id = R.id.add_view_fab;
      ExtendedFloatingActionButton addViewFab = ViewBindings.findChildViewById(rootView, id);
      if (addViewFab == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.edit_mode_animation;
      EducationAnimationWithText editModeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (editModeAnimation == null) {
        break missingId;
      }

      id = R.id.empty_circle;
      android.widget.FrameLayout emptyCircle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCircle == null) {
        break missingId;
      }

      id = R.id.empty_content;
      // emptyContent is a child ConstraintLayout found by id, distinct from the root
      // ConstraintLayout held in rootView.
      ConstraintLayout emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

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

      id = R.id.fab_remove_all;
      ExtendedFloatingActionButton fabRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (fabRemoveAll == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.full_screen_view;
      // A custom view class from the app; its declared type must match the class used in the
      // layout for this cast to succeed.
      FullscreenSwipeView fullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenView == null) {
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

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.long_tap_animation;
      EducationAnimationWithText longTapAnimation = ViewBindings.findChildViewById(rootView, id);
      if (longTapAnimation == null) {
        break missingId;
      }

      id = R.id.main_page_view;
      MainPageView mainPageView = ViewBindings.findChildViewById(rootView, id);
      if (mainPageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar; a layout
      // using the platform class under this id throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; a swap between two views of the same
      // type, such as fabAdd and fabDone, would still compile.
      return new FragmentMainPageBinding((ConstraintLayout) rootView, addCameraFab, addViewFab,
          animation, editModeAnimation, emptyCircle, emptyContent, fabAdd, fabDone, fabRemoveAll,
          firstText, fullScreenView, fullscreenModeText, itemContextMenu, loader, longTapAnimation,
          mainPageView, toolbar, toolbarText);
    }
    // Worked case: if only loader and toolbar are missing, the search breaks at loader, id holds
    // R.id.loader, and the message ends with id/loader; toolbar is not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
