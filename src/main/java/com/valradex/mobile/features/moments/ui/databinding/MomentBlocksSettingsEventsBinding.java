/*
 * Binds the moment blocks events settings screen: inflate builds
 * R.layout.moment_blocks_settings_events and passes the root to bind, which resolves ten children
 * by id and hands them to a private constructor with the ConstraintLayout root. The children are a
 * toolbar and its text, a GestureAttachableRecyclerView, cancel and next buttons, a ShimmerLayout
 * loading view beside the main content, and a hint arrow image, hint background view and hint
 * text. Callers get either every reference set or a NullPointerException naming the first missing
 * id.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.features.moments.ui.R;
import com.valradex.mobile.gui.controls.GestureAttachableRecyclerView;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MomentBlocksSettingsEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabCancel;

  @NonNull
  public final ExtendedFloatingActionButton fabNext;

  @NonNull
  public final ImageView hintArrow;

  /**
   * hintBackground is typed as a plain View, so only View methods are reachable on it without a
   * cast.
   */
  @NonNull
  public final View hintBackground;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ShimmerLayout loading;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * Typed as GestureAttachableRecyclerView rather than RecyclerView, so code using this binding
   * can call that subclass's own methods directly.
   */
  @NonNull
  public final GestureAttachableRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private; only bind calls it, after checking each of the ten children for null.
   */
  private MomentBlocksSettingsEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabCancel,
      @NonNull ExtendedFloatingActionButton fabNext, @NonNull ImageView hintArrow,
      @NonNull View hintBackground, @NonNull TextView hintText, @NonNull ShimmerLayout loading,
      @NonNull ConstraintLayout mainContent,
      @NonNull GestureAttachableRecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.fabCancel = fabCancel;
    this.fabNext = fabNext;
    this.hintArrow = hintArrow;
    this.hintBackground = hintBackground;
    this.hintText = hintText;
    this.loading = loading;
    this.mainContent = mainContent;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static MomentBlocksSettingsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentBlocksSettingsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; attaching happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_blocks_settings_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentBlocksSettingsEventsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // fab_cancel is looked up first and toolbar_text last. If recycler_view is absent, id is left
    // at R.id.recycler_view and neither toolbar id is checked.
    missingId: {
      id = R.id.fab_cancel;
      ExtendedFloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.fab_next;
      ExtendedFloatingActionButton fabNext = ViewBindings.findChildViewById(rootView, id);
      if (fabNext == null) {
        break missingId;
      }

      id = R.id.hint_arrow;
      ImageView hintArrow = ViewBindings.findChildViewById(rootView, id);
      if (hintArrow == null) {
        break missingId;
      }

      id = R.id.hint_background;
      View hintBackground = ViewBindings.findChildViewById(rootView, id);
      if (hintBackground == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GestureAttachableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new MomentBlocksSettingsEventsBinding((ConstraintLayout) rootView, fabCancel, fabNext,
          hintArrow, hintBackground, hintText, loading, mainContent, recyclerView, toolbar,
          toolbarText);
    }
    // The id becomes a name of the form package:id/recycler_view; an id unknown to the resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
