/*
 * Binds the moment block final-settings layout to typed references. inflate builds
 * R.layout.moment_block_final_settings_fragment and hands its root to bind. bind looks up
 * twenty-four child views by id and passes them, with the root, to a private constructor. Callers
 * get either a fully populated binding, whose final fields never change afterwards, or a
 * NullPointerException naming the first id that was not found. getRoot returns the
 * ConstraintLayout at the top of the tree, and the public fields give direct access to the
 * toolbar, name input, settings items, buttons and loading views without repeated lookups.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.features.moments.ui.R;
import com.valradex.mobile.gui.controls.SettingsItemView;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MomentBlockFinalSettingsFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout, so it is the top of the inflated tree rather than one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countInfo;

  @NonNull
  public final TextView countInfoText;

  @NonNull
  public final ExtendedFloatingActionButton fabCancel;

  @NonNull
  public final ExtendedFloatingActionButton fabDone;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout iconSelector;

  @NonNull
  public final LinearLayout intervalInfo;

  /**
   * intervalPicker, onlyAlarm, selectedCameras and selectedEvents are all SettingsItemView, so
   * their behaviour comes from that class and not from this binding.
   */
  @NonNull
  public final SettingsItemView intervalPicker;

  @NonNull
  public final LinearLayout lastBlockInfo;

  /**
   * loader and loading are distinct children of different types, a LottieAnimationView and a
   * ShimmerLayout, and bind requires both to be present.
   */
  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final ShimmerLayout loading;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout mainInfo;

  @NonNull
  public final SettingsItemView onlyAlarm;

  @NonNull
  public final SettingsItemView selectedCameras;

  @NonNull
  public final SettingsItemView selectedEvents;

  @NonNull
  public final TextInputEditText textEditName;

  /**
   * textLayoutName and textEditName are resolved by separate id lookups, so changing either id in
   * the layout breaks bind independently of the other.
   */
  @NonNull
  public final TextInputLayout textLayoutName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * view1 to view4 are typed as plain View, so only View methods are reachable without a cast;
   * bind still requires each of their ids to exist.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private MomentBlockFinalSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countInfo, @NonNull TextView countInfoText,
      @NonNull ExtendedFloatingActionButton fabCancel,
      @NonNull ExtendedFloatingActionButton fabDone, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout iconSelector, @NonNull LinearLayout intervalInfo,
      @NonNull SettingsItemView intervalPicker, @NonNull LinearLayout lastBlockInfo,
      @NonNull LottieAnimationView loader, @NonNull ShimmerLayout loading,
      @NonNull ConstraintLayout mainContent, @NonNull LinearLayout mainInfo,
      @NonNull SettingsItemView onlyAlarm, @NonNull SettingsItemView selectedCameras,
      @NonNull SettingsItemView selectedEvents, @NonNull TextInputEditText textEditName,
      @NonNull TextInputLayout textLayoutName, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.countInfo = countInfo;
    this.countInfoText = countInfoText;
    this.fabCancel = fabCancel;
    this.fabDone = fabDone;
    this.iconImage = iconImage;
    this.iconSelector = iconSelector;
    this.intervalInfo = intervalInfo;
    this.intervalPicker = intervalPicker;
    this.lastBlockInfo = lastBlockInfo;
    this.loader = loader;
    this.loading = loading;
    this.mainContent = mainContent;
    this.mainInfo = mainInfo;
    this.onlyAlarm = onlyAlarm;
    this.selectedCameras = selectedCameras;
    this.selectedEvents = selectedEvents;
    this.textEditName = textEditName;
    this.textLayoutName = textLayoutName;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MomentBlockFinalSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly; with
   * false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static MomentBlockFinalSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it, so attachment happens below only when requested.
    View root = inflater.inflate(R.layout.moment_block_final_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required child fails the same way whether
    // this class inflated the view or the caller supplied it.
    return bind(root);
  }

  /**
   * Accepts an already inflated view whose descendants carry every required id.
   * ViewBindings.findChildViewById searches below rootView, so the root itself does not need any
   * of these ids.
   */
  @NonNull
  public static MomentBlockFinalSettingsFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // id always holds the last id looked up, so after a break it names the child that was missing.
    // Lookups stop at the first miss, so only one missing id is reported even if several are
    // absent.
    missingId: {
      // Lookups run in field order; for example, if count_info exists but count_info_text does
      // not, the block is exited with id left at R.id.count_info_text.
      id = R.id.count_info;
      LinearLayout countInfo = ViewBindings.findChildViewById(rootView, id);
      if (countInfo == null) {
        break missingId;
      }

      id = R.id.count_info_text;
      TextView countInfoText = ViewBindings.findChildViewById(rootView, id);
      if (countInfoText == null) {
        break missingId;
      }

      id = R.id.fab_cancel;
      ExtendedFloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.fab_done;
      ExtendedFloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_selector;
      ConstraintLayout iconSelector = ViewBindings.findChildViewById(rootView, id);
      if (iconSelector == null) {
        break missingId;
      }

      id = R.id.interval_info;
      LinearLayout intervalInfo = ViewBindings.findChildViewById(rootView, id);
      if (intervalInfo == null) {
        break missingId;
      }

      id = R.id.interval_picker;
      SettingsItemView intervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalPicker == null) {
        break missingId;
      }

      id = R.id.last_block_info;
      LinearLayout lastBlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastBlockInfo == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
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

      id = R.id.main_info;
      LinearLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      id = R.id.only_alarm;
      SettingsItemView onlyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (onlyAlarm == null) {
        break missingId;
      }

      id = R.id.selected_cameras;
      SettingsItemView selectedCameras = ViewBindings.findChildViewById(rootView, id);
      if (selectedCameras == null) {
        break missingId;
      }

      id = R.id.selected_events;
      SettingsItemView selectedEvents = ViewBindings.findChildViewById(rootView, id);
      if (selectedEvents == null) {
        break missingId;
      }

      id = R.id.textEdit_name;
      TextInputEditText textEditName = ViewBindings.findChildViewById(rootView, id);
      if (textEditName == null) {
        break missingId;
      }

      id = R.id.textLayout_name;
      TextInputLayout textLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutName == null) {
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

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new MomentBlockFinalSettingsFragmentBinding((ConstraintLayout) rootView, countInfo,
          countInfoText, fabCancel, fabDone, iconImage, iconSelector, intervalInfo, intervalPicker,
          lastBlockInfo, loader, loading, mainContent, mainInfo, onlyAlarm, selectedCameras,
          selectedEvents, textEditName, textLayoutName, toolbar, toolbarText, view1, view2, view3,
          view4);
    }
    // getResourceName turns the int id into a readable name of the form
    // package:id/count_info_text. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, e.g. Missing required view with ID:
    // package:id/count_info_text; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
