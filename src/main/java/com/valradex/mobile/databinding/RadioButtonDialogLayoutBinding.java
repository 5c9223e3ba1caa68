/*
 * Binds the radio_button_dialog_layout layout: a ConstraintLayout root with a divider, a header
 * TextView and a RadioGroup. inflate inflates the layout and then calls bind. bind finds the three
 * children in order and throws naming the first one missing, so a returned binding has every field
 * non-null.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class RadioButtonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  /**
   * Only the group is bound. Individual radio buttons inside it get no fields and must be reached
   * through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private RadioButtonDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView header, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, the root is added to parent
   * after inflation.
   */
  @NonNull
  public static RadioButtonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks divider, header and radioGroup in that order. If header and radioGroup are both
   * missing, the error names header.
   */
  @NonNull
  public static RadioButtonDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new RadioButtonDialogLayoutBinding((ConstraintLayout) rootView, divider, header,
          radioGroup);
    }
    // id holds the ID whose lookup returned null, turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
