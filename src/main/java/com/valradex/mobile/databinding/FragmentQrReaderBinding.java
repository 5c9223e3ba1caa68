/*
 * Holds typed references to the views of the fragment_qr_reader layout, so callers can reach them
 * without repeated lookups. An instance comes either from inflate, which builds the view tree and
 * then hands it to bind, or from bind on a tree that already exists. bind finds each view by ID
 * and passes them to the private constructor, which stores each once in a final field. All views
 * except the center guideline must be present, or bind throws.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valradex.mobile.R;

public final class FragmentQrReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonOpenFile;

  /**
   * Optional: bind looks this up without a null check, so it holds null when the layout has no
   * view with this ID.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView permissionError;

  @NonNull
  public final FrameLayout scannerContainer;

  @NonNull
  public final DecoratedBarcodeView scannerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FragmentQrReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonOpenFile, @Nullable Guideline guidelineCenter,
      @NonNull TextView permissionError, @NonNull FrameLayout scannerContainer,
      @NonNull DecoratedBarcodeView scannerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.buttonOpenFile = buttonOpenFile;
    this.guidelineCenter = guidelineCenter;
    this.permissionError = permissionError;
    this.scannerContainer = scannerContainer;
    this.scannerView = scannerView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout parameters from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, while the parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_qr_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrReaderBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first required view not found.
    int id;
    // Each required lookup stores its ID in id first, so a null result that breaks out leaves id
    // naming that view. For example, if button_open_file is found but permission_error is absent,
    // the exception names permission_error.
    missingId: {
      id = R.id.button_open_file;
      LinearLayout buttonOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenFile == null) {
        break missingId;
      }

      // This lookup neither updates id nor is checked, so a missing guideline never triggers the
      // exception.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      id = R.id.permission_error;
      TextView permissionError = ViewBindings.findChildViewById(rootView, id);
      if (permissionError == null) {
        break missingId;
      }

      id = R.id.scanner_container;
      FrameLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      DecoratedBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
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

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentQrReaderBinding((ConstraintLayout) rootView, buttonOpenFile,
          guidelineCenter, permissionError, scannerContainer, scannerView, toolbar, toolbarText);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
