/*
 * Binds the event_info_view_placeholder layout: inflate inflates the layout and passes its root to
 * bind, which finds two ShimmerLayout containers and ten plain views and gives them to the private
 * constructor. bind stops at the first ID it cannot find and throws, so a returned binding always
 * holds all 12 views.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

/**
 * A view binding for the event_info_view_placeholder.xml file.
 */
public final class EventInfoViewPlaceholderBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The two ShimmerLayout fields are custom controls from the gui controls package, looked up with
   * their exact class.
   */
  public final ShimmerLayout headersPlaceholder;

  public final ShimmerLayout textPlaceholder;

  /**
   * Fields view1 to view10 are plain Views. They are listed in text order of their IDs, so view10
   * comes right after view1, and the constructor and bind follow that same order.
   */
  public final View view1;

  public final View view10;

  public final View view2;

  public final View view3;

  public final View view4;

  public final View view5;

  public final View view6;

  public final View view7;

  public final View view8;

  public final View view9;

  /**
   * Only bind calls this, with non-null views. The parameters follow the field order, view10
   * included, so the final call in bind must keep the same sequence.
   */
  private EventInfoViewPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout headersPlaceholder, @NonNull ShimmerLayout textPlaceholder,
      @NonNull View view1, @NonNull View view10, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.headersPlaceholder = headersPlaceholder;
    this.textPlaceholder = textPlaceholder;
    this.view1 = view1;
    this.view10 = view10;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the root are not applied and the root stays
   * unattached.
   */
  @NonNull
  public static EventInfoViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventInfoViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout root; passing true would return
    // the parent.
    View root = inflater.inflate(R.layout.event_info_view_placeholder, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventInfoViewPlaceholderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the missing ID.
    int id;
    // A break skips the return and falls through to the throw after the block.
    missingId: {
      id = R.id.headers_placeholder;
      // The lookup casts its result to ShimmerLayout, so a view of another class under this ID
      // throws a ClassCastException rather than returning null.
      ShimmerLayout headersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headersPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_placeholder;
      ShimmerLayout textPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // view_10 is checked before view_2. If both are missing, the error names view_10.
      id = R.id.view_10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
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

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view_7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view_8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view_9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only after all 12 lookups succeed; the cast throws if rootView is not a
      // ConstraintLayout.
      return new EventInfoViewPlaceholderBinding((ConstraintLayout) rootView, headersPlaceholder,
          textPlaceholder, view1, view10, view2, view3, view4, view5, view6, view7, view8, view9);
    }
    // Example: if view_5 is absent, the first seven lookups pass and the name resolved here ends
    // in id/view_5.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
