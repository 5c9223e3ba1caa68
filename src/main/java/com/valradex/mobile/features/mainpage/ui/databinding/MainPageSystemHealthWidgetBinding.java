/*
 * Builds one object that holds a typed reference to each view of the system health widget layout,
 * so callers use fields instead of repeated ID lookups. Callers enter through either inflate
 * overload, which inflates the layout and hands its root to bind, or call bind directly on a view
 * that is already inflated. bind resolves every required ID in a fixed order, wraps the two
 * shimmer subtrees in their own binding classes, and passes everything to the private constructor.
 * If any ID is absent it throws instead, so no instance ever has a null field. All fields are
 * final and set once, and nothing is shared between instances.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class MainPageSystemHealthWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonOrder;

  @NonNull
  public final Button buttonReload;

  /**
   * Typed as plain View because the lookup needs no particular class, so any view class carrying
   * this ID is accepted.
   */
  @NonNull
  public final View contentBack;

  @NonNull
  public final View footer;

  /**
   * ConstraintLayout Group fields hold no children: setting a Group's visibility applies it to
   * each view the Group references, so a whole set of views can be switched with one call per
   * group.
   */
  @NonNull
  public final Group groupContentMulti;

  @NonNull
  public final Group groupContentSingle;

  @NonNull
  public final Group groupError;

  /**
   * Guidelines draw nothing; views in the layout constrain to them, so moving a guideline, for
   * example by changing its percent, shifts every view attached to it.
   */
  @NonNull
  public final Guideline guideline1Multi;

  @NonNull
  public final Guideline guideline1Single;

  @NonNull
  public final Guideline guideline2Multi;

  @NonNull
  public final Guideline guideline2Single;

  @NonNull
  public final Guideline guideline3Multi;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView iconNormalMulti;

  @NonNull
  public final ImageView iconNormalSingle;

  @NonNull
  public final ImageView iconNotWorkingMulti;

  @NonNull
  public final ImageView iconProblemMulti;

  @NonNull
  public final ImageView iconProblemSingle;

  /**
   * This is the binding of a nested subtree, not a view: bind finds the subtree root by ID and
   * passes it to MainPageSystemHealthLoaderMultiBinding.bind, so the inner views are reached as
   * this object's own fields.
   */
  @NonNull
  public final MainPageSystemHealthLoaderMultiBinding shimmerMulti;

  /**
   * Built the same way as shimmerMulti, but through MainPageSystemHealthLoaderBinding.
   */
  @NonNull
  public final MainPageSystemHealthLoaderBinding shimmerSingle;

  @NonNull
  public final TextView status;

  /**
   * A Barrier takes its position from the outermost edge of the views it references, so views
   * constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier statusBarrier;

  @NonNull
  public final ImageView statusIndicator;

  @NonNull
  public final ProgressBar statusLoading;

  @NonNull
  public final TextView tvCountNormalMulti;

  @NonNull
  public final TextView tvCountNormalSingle;

  @NonNull
  public final TextView tvCountNotWorkingMulti;

  @NonNull
  public final TextView tvCountProblemMulti;

  @NonNull
  public final TextView tvCountProblemSingle;

  @NonNull
  public final TextView tvDescriptionNormalMulti;

  @NonNull
  public final TextView tvDescriptionNormalSingle;

  @NonNull
  public final TextView tvDescriptionNotWorkingMulti;

  @NonNull
  public final TextView tvDescriptionProblemMulti;

  @NonNull
  public final TextView tvDescriptionProblemSingle;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references and checks nothing.
   */
  private MainPageSystemHealthWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonOrder, @NonNull Button buttonReload, @NonNull View contentBack,
      @NonNull View footer, @NonNull Group groupContentMulti, @NonNull Group groupContentSingle,
      @NonNull Group groupError, @NonNull Guideline guideline1Multi,
      @NonNull Guideline guideline1Single, @NonNull Guideline guideline2Multi,
      @NonNull Guideline guideline2Single, @NonNull Guideline guideline3Multi,
      @NonNull TextView header, @NonNull ImageView iconNormalMulti,
      @NonNull ImageView iconNormalSingle, @NonNull ImageView iconNotWorkingMulti,
      @NonNull ImageView iconProblemMulti, @NonNull ImageView iconProblemSingle,
      @NonNull MainPageSystemHealthLoaderMultiBinding shimmerMulti,
      @NonNull MainPageSystemHealthLoaderBinding shimmerSingle, @NonNull TextView status,
      @NonNull Barrier statusBarrier, @NonNull ImageView statusIndicator,
      @NonNull ProgressBar statusLoading, @NonNull TextView tvCountNormalMulti,
      @NonNull TextView tvCountNormalSingle, @NonNull TextView tvCountNotWorkingMulti,
      @NonNull TextView tvCountProblemMulti, @NonNull TextView tvCountProblemSingle,
      @NonNull TextView tvDescriptionNormalMulti, @NonNull TextView tvDescriptionNormalSingle,
      @NonNull TextView tvDescriptionNotWorkingMulti, @NonNull TextView tvDescriptionProblemMulti,
      @NonNull TextView tvDescriptionProblemSingle, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.buttonDelete = buttonDelete;
    this.buttonOrder = buttonOrder;
    this.buttonReload = buttonReload;
    this.contentBack = contentBack;
    this.footer = footer;
    this.groupContentMulti = groupContentMulti;
    this.groupContentSingle = groupContentSingle;
    this.groupError = groupError;
    this.guideline1Multi = guideline1Multi;
    this.guideline1Single = guideline1Single;
    this.guideline2Multi = guideline2Multi;
    this.guideline2Single = guideline2Single;
    this.guideline3Multi = guideline3Multi;
    this.header = header;
    this.iconNormalMulti = iconNormalMulti;
    this.iconNormalSingle = iconNormalSingle;
    this.iconNotWorkingMulti = iconNotWorkingMulti;
    this.iconProblemMulti = iconProblemMulti;
    this.iconProblemSingle = iconProblemSingle;
    this.shimmerMulti = shimmerMulti;
    this.shimmerSingle = shimmerSingle;
    this.status = status;
    this.statusBarrier = statusBarrier;
    this.statusIndicator = statusIndicator;
    this.statusLoading = statusLoading;
    this.tvCountNormalMulti = tvCountNormalMulti;
    this.tvCountNormalSingle = tvCountNormalSingle;
    this.tvCountNotWorkingMulti = tvCountNotWorkingMulti;
    this.tvCountProblemMulti = tvCountProblemMulti;
    this.tvCountProblemSingle = tvCountProblemSingle;
    this.tvDescriptionNormalMulti = tvDescriptionNormalMulti;
    this.tvDescriptionNormalSingle = tvDescriptionNormalSingle;
    this.tvDescriptionNotWorkingMulti = tvDescriptionNotWorkingMulti;
    this.tvDescriptionProblemMulti = tvDescriptionProblemMulti;
    this.tvDescriptionProblemSingle = tvDescriptionProblemSingle;
    this.tvErrorMessage = tvErrorMessage;
  }

  /**
   * Returns the same view that bind received, so the fields all point inside the tree a caller
   * attaches or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams from the root's layout_ attributes;
   * the returned root is unattached until the caller adds it somewhere.
   */
  @NonNull
  public static MainPageSystemHealthWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSystemHealthWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns the layout's own
    // root, not the parent it would return after attaching; parent is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.main_page_system_health_widget, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException; the root is added only after inflation, and bind runs after that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views in a fixed order and stops at the first one that is missing.
   * Success returns a fully populated binding and failure throws, so callers never see a partial
   * binding.
   */
  @NonNull
  public static MainPageSystemHealthWidgetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message then names.
    int id;
    // The labeled block is the single failure exit: each null check breaks here instead of
    // throwing in place, so every failure reaches the one throw at the end.
    missingId: {
      // Each step assigns id before its lookup, so id names the current step; dropping one
      // assignment would make a failure at that step report the previous step's ID instead.
      id = R.id.arrow_right;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID; its generic result is cast to the declared type, so a view of another class with this
      // ID fails with ClassCastException, not null.
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_order;
      ImageView buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.button_reload;
      Button buttonReload = ViewBindings.findChildViewById(rootView, id);
      if (buttonReload == null) {
        break missingId;
      }

      id = R.id.content_back;
      View contentBack = ViewBindings.findChildViewById(rootView, id);
      if (contentBack == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.group_content_multi;
      Group groupContentMulti = ViewBindings.findChildViewById(rootView, id);
      if (groupContentMulti == null) {
        break missingId;
      }

      id = R.id.group_content_single;
      Group groupContentSingle = ViewBindings.findChildViewById(rootView, id);
      if (groupContentSingle == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.guideline_1_multi;
      Guideline guideline1Multi = ViewBindings.findChildViewById(rootView, id);
      if (guideline1Multi == null) {
        break missingId;
      }

      id = R.id.guideline_1_single;
      Guideline guideline1Single = ViewBindings.findChildViewById(rootView, id);
      if (guideline1Single == null) {
        break missingId;
      }

      id = R.id.guideline_2_multi;
      Guideline guideline2Multi = ViewBindings.findChildViewById(rootView, id);
      if (guideline2Multi == null) {
        break missingId;
      }

      id = R.id.guideline_2_single;
      Guideline guideline2Single = ViewBindings.findChildViewById(rootView, id);
      if (guideline2Single == null) {
        break missingId;
      }

      id = R.id.guideline_3_multi;
      Guideline guideline3Multi = ViewBindings.findChildViewById(rootView, id);
      if (guideline3Multi == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_normal_multi;
      ImageView iconNormalMulti = ViewBindings.findChildViewById(rootView, id);
      if (iconNormalMulti == null) {
        break missingId;
      }

      id = R.id.icon_normal_single;
      ImageView iconNormalSingle = ViewBindings.findChildViewById(rootView, id);
      if (iconNormalSingle == null) {
        break missingId;
      }

      id = R.id.icon_not_working_multi;
      ImageView iconNotWorkingMulti = ViewBindings.findChildViewById(rootView, id);
      if (iconNotWorkingMulti == null) {
        break missingId;
      }

      id = R.id.icon_problem_multi;
      ImageView iconProblemMulti = ViewBindings.findChildViewById(rootView, id);
      if (iconProblemMulti == null) {
        break missingId;
      }

      id = R.id.icon_problem_single;
      ImageView iconProblemSingle = ViewBindings.findChildViewById(rootView, id);
      if (iconProblemSingle == null) {
        break missingId;
      }

      id = R.id.shimmer_multi;
      // The subtree root is looked up as a plain View because only the nested binding needs its
      // contents.
      View shimmerMulti = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMulti == null) {
        break missingId;
      }
      // The nested bind runs on the subtree root found above, so the loader's inner views are
      // resolved relative to it.
      MainPageSystemHealthLoaderMultiBinding binding_shimmerMulti = MainPageSystemHealthLoaderMultiBinding.bind(shimmerMulti);

      id = R.id.shimmer_single;
      View shimmerSingle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSingle == null) {
        break missingId;
      }
      MainPageSystemHealthLoaderBinding binding_shimmerSingle = MainPageSystemHealthLoaderBinding.bind(shimmerSingle);

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_barrier;
      Barrier statusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusBarrier == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      ImageView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_loading;
      ProgressBar statusLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusLoading == null) {
        break missingId;
      }

      id = R.id.tv_count_normal_multi;
      TextView tvCountNormalMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNormalMulti == null) {
        break missingId;
      }

      id = R.id.tv_count_normal_single;
      TextView tvCountNormalSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNormalSingle == null) {
        break missingId;
      }

      id = R.id.tv_count_not_working_multi;
      TextView tvCountNotWorkingMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNotWorkingMulti == null) {
        break missingId;
      }

      id = R.id.tv_count_problem_multi;
      TextView tvCountProblemMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvCountProblemMulti == null) {
        break missingId;
      }

      id = R.id.tv_count_problem_single;
      TextView tvCountProblemSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountProblemSingle == null) {
        break missingId;
      }

      id = R.id.tv_description_normal_multi;
      TextView tvDescriptionNormalMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNormalMulti == null) {
        break missingId;
      }

      id = R.id.tv_description_normal_single;
      TextView tvDescriptionNormalSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNormalSingle == null) {
        break missingId;
      }

      id = R.id.tv_description_not_working_multi;
      TextView tvDescriptionNotWorkingMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNotWorkingMulti == null) {
        break missingId;
      }

      id = R.id.tv_description_problem_multi;
      TextView tvDescriptionProblemMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionProblemMulti == null) {
        break missingId;
      }

      id = R.id.tv_description_problem_single;
      TextView tvDescriptionProblemSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionProblemSingle == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast to ConstraintLayout only at
      // this point, so a missing child is reported before a wrong root type.
      return new MainPageSystemHealthWidgetBinding((ConstraintLayout) rootView, arrowRight,
          buttonDelete, buttonOrder, buttonReload, contentBack, footer, groupContentMulti,
          groupContentSingle, groupError, guideline1Multi, guideline1Single, guideline2Multi,
          guideline2Single, guideline3Multi, header, iconNormalMulti, iconNormalSingle,
          iconNotWorkingMulti, iconProblemMulti, iconProblemSingle, binding_shimmerMulti,
          binding_shimmerSingle, status, statusBarrier, statusIndicator, statusLoading,
          tvCountNormalMulti, tvCountNormalSingle, tvCountNotWorkingMulti, tvCountProblemMulti,
          tvCountProblemSingle, tvDescriptionNormalMulti, tvDescriptionNormalSingle,
          tvDescriptionNotWorkingMulti, tvDescriptionProblemMulti, tvDescriptionProblemSingle,
          tvErrorMessage);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view; getResourceName throws Resources.NotFoundException for an ID that has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare no exception, and a layout that lacks any required ID
    // fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
