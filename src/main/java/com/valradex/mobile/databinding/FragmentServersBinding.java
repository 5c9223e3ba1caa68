/*
 * Binds the views of the fragment_servers layout, whose root is a ConstraintLayout, to final
 * fields. These include three ExtendedFloatingActionButtons, the servers RecyclerView, the
 * no-servers and transfer areas, and toolbar elements. inflate builds the tree and passes it to
 * bind. bind resolves the required views in a fixed order and throws on the first one it cannot
 * find. bottomDivider and mainScollview are optional and may be null, and mainContent is not
 * looked up at all but taken from the root itself.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.R;

public final class FragmentServersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable: bind fetches this without updating id or checking for null, so its absence is stored
   * as null and does not fail binding.
   */
  @Nullable
  public final View bottomDivider;

  @NonNull
  public final TextView demo;

  @NonNull
  public final ExtendedFloatingActionButton fbAdd;

  @NonNull
  public final ExtendedFloatingActionButton fbAddNewServer;

  @NonNull
  public final ExtendedFloatingActionButton fbScanQr;

  @NonNull
  public final ImageButton itemGoToSetting;

  /**
   * Refers to the same object as rootView, so getRoot() and mainContent are interchangeable.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * Optional like bottomDivider: null when the layout lacks this ID, with no exception.
   */
  @Nullable
  public final ScrollView mainScollview;

  @NonNull
  public final LinearLayout noServersLayout;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final RecyclerView servers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView transfer;

  @NonNull
  public final LinearLayout transferInfo;

  @NonNull
  public final TextView transferText;

  @NonNull
  public final ImageButton userAccount;

  private FragmentServersBinding(@NonNull ConstraintLayout rootView, @Nullable View bottomDivider,
      @NonNull TextView demo, @NonNull ExtendedFloatingActionButton fbAdd,
      @NonNull ExtendedFloatingActionButton fbAddNewServer,
      @NonNull ExtendedFloatingActionButton fbScanQr, @NonNull ImageButton itemGoToSetting,
      @NonNull ConstraintLayout mainContent, @Nullable ScrollView mainScollview,
      @NonNull LinearLayout noServersLayout, @NonNull FrameLayout separator,
      @NonNull RecyclerView servers, @NonNull Toolbar toolbar, @NonNull TextView toolbarText,
      @NonNull TextView transfer, @NonNull LinearLayout transferInfo,
      @NonNull TextView transferText, @NonNull ImageButton userAccount) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.demo = demo;
    this.fbAdd = fbAdd;
    this.fbAddNewServer = fbAddNewServer;
    this.fbScanQr = fbScanQr;
    this.itemGoToSetting = itemGoToSetting;
    this.mainContent = mainContent;
    this.mainScollview = mainScollview;
    this.noServersLayout = noServersLayout;
    this.separator = separator;
    this.servers = servers;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.transfer = transfer;
    this.transferInfo = transferInfo;
    this.transferText = transferText;
    this.userAccount = userAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; the parent, if given, only informs layout parameters.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServersBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first required view not found.
    int id;
    // Before each required lookup, id is set to that lookup's ID, so breaking out leaves the
    // missing one in id. For example, if demo is found but fb_add is absent, the message names
    // fb_add, and no later views are checked.
    missingId: {
      // Fetched before any required check and outside the id tracking, so a missing bottom_divider
      // never becomes the reported ID.
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      id = R.id.demo;
      TextView demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.fb_add;
      ExtendedFloatingActionButton fbAdd = ViewBindings.findChildViewById(rootView, id);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.fb_add_new_server;
      ExtendedFloatingActionButton fbAddNewServer = ViewBindings.findChildViewById(rootView, id);
      if (fbAddNewServer == null) {
        break missingId;
      }

      id = R.id.fb_scan_qr;
      ExtendedFloatingActionButton fbScanQr = ViewBindings.findChildViewById(rootView, id);
      if (fbScanQr == null) {
        break missingId;
      }

      id = R.id.item_go_to_setting;
      ImageButton itemGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemGoToSetting == null) {
        break missingId;
      }

      // Not searched for: ViewBindings.findChildViewById looks only among the root's descendants,
      // so this field is the root cast directly. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, even before later missing views would be reported.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      // Optional lookup: its ID is not stored in id and null is accepted.
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, R.id.main_scollview);

      id = R.id.no_servers_layout;
      LinearLayout noServersLayout = ViewBindings.findChildViewById(rootView, id);
      if (noServersLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.servers;
      RecyclerView servers = ViewBindings.findChildViewById(rootView, id);
      if (servers == null) {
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

      id = R.id.transfer;
      TextView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.transfer_info;
      LinearLayout transferInfo = ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      id = R.id.transfer_text;
      TextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      id = R.id.user_account;
      ImageButton userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the root is cast again here, and this
      // cast cannot fail once the earlier one has passed.
      return new FragmentServersBinding((ConstraintLayout) rootView, bottomDivider, demo, fbAdd,
          fbAddNewServer, fbScanQr, itemGoToSetting, mainContent, mainScollview, noServersLayout,
          separator, servers, toolbar, toolbarText, transfer, transferInfo, transferText,
          userAccount);
    }
    // id names the first required view that was missing; getResourceName gives its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
