/*
 * Holds typed, final references to the settings screen's views so callers can use them without
 * looking each one up. An instance comes from inflate, which inflates R.layout.fragment_settings
 * and passes the resulting root to bind, or from bind applied directly to a tree inflated
 * elsewhere. bind resolves all twenty-one child views by ID and calls the private constructor only
 * when every one is found, so a built binding never holds a missing view. getRoot hands back the
 * root, kept as a ConstraintLayout.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.CustomControls.RedirectingButton;
import com.valradex.mobile.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, so it stays tied to the view
   * found at bind time even if that view later leaves the hierarchy.
   */
  @NonNull
  public final RedirectingButton application;

  @NonNull
  public final ConstraintLayout currentSystem;

  @NonNull
  public final ConstraintLayout currentSystemInfo;

  @NonNull
  public final TextView currentSystemName;

  @NonNull
  public final FrameLayout disconnect;

  @NonNull
  public final TextView disconnectText;

  @NonNull
  public final RedirectingButton feedback;

  @NonNull
  public final FrameLayout generateQr;

  @NonNull
  public final RedirectingButton information;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final RedirectingButton momentsSettings;

  @NonNull
  public final RedirectingButton pushSettings;

  @NonNull
  public final ImageView redirectIcon;

  @NonNull
  public final RedirectingButton security;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final RedirectingButton systemHealth;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final ImageButton userAccount;

  @NonNull
  public final RedirectingButton video;

  /**
   * Private, so bind is the only way in, and bind checks every argument for null first; the
   * constructor itself only stores the references.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedirectingButton application, @NonNull ConstraintLayout currentSystem,
      @NonNull ConstraintLayout currentSystemInfo, @NonNull TextView currentSystemName,
      @NonNull FrameLayout disconnect, @NonNull TextView disconnectText,
      @NonNull RedirectingButton feedback, @NonNull FrameLayout generateQr,
      @NonNull RedirectingButton information, @NonNull TextView ipAddress,
      @NonNull LinearLayout menu, @NonNull RedirectingButton momentsSettings,
      @NonNull RedirectingButton pushSettings, @NonNull ImageView redirectIcon,
      @NonNull RedirectingButton security, @NonNull FrameLayout separator,
      @NonNull RedirectingButton systemHealth, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull ImageButton userAccount,
      @NonNull RedirectingButton video) {
    this.rootView = rootView;
    this.application = application;
    this.currentSystem = currentSystem;
    this.currentSystemInfo = currentSystemInfo;
    this.currentSystemName = currentSystemName;
    this.disconnect = disconnect;
    this.disconnectText = disconnectText;
    this.feedback = feedback;
    this.generateQr = generateQr;
    this.information = information;
    this.ipAddress = ipAddress;
    this.menu = menu;
    this.momentsSettings = momentsSettings;
    this.pushSettings = pushSettings;
    this.redirectIcon = redirectIcon;
    this.security = security;
    this.separator = separator;
    this.systemHealth = systemHealth;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.userAccount = userAccount;
    this.video = video;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater generates no layout parameters from the root
   * element's attributes, and nothing is attached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so that LayoutInflater returns the layout's own root
    // rather than the parent; the parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is then called on it; the
    // view is added before bind runs, so a failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView with ViewBindings.findChildViewById, one ID at a time in a fixed
   * order, and gives up at the first ID that is not found.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id, so a break out of this labeled block leaves id
    // naming the missing view; the label shares its name with the String below, which Java allows
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.application;
      RedirectingButton application = ViewBindings.findChildViewById(rootView, id);
      if (application == null) {
        break missingId;
      }

      id = R.id.current_system;
      ConstraintLayout currentSystem = ViewBindings.findChildViewById(rootView, id);
      if (currentSystem == null) {
        break missingId;
      }

      id = R.id.current_system_info;
      ConstraintLayout currentSystemInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentSystemInfo == null) {
        break missingId;
      }

      id = R.id.current_system_name;
      TextView currentSystemName = ViewBindings.findChildViewById(rootView, id);
      if (currentSystemName == null) {
        break missingId;
      }

      id = R.id.disconnect;
      FrameLayout disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.disconnect_text;
      TextView disconnectText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectText == null) {
        break missingId;
      }

      id = R.id.feedback;
      RedirectingButton feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.generate_qr;
      FrameLayout generateQr = ViewBindings.findChildViewById(rootView, id);
      if (generateQr == null) {
        break missingId;
      }

      id = R.id.information;
      RedirectingButton information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.moments_settings;
      RedirectingButton momentsSettings = ViewBindings.findChildViewById(rootView, id);
      if (momentsSettings == null) {
        break missingId;
      }

      id = R.id.push_settings;
      RedirectingButton pushSettings = ViewBindings.findChildViewById(rootView, id);
      if (pushSettings == null) {
        break missingId;
      }

      id = R.id.redirect_icon;
      ImageView redirectIcon = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon == null) {
        break missingId;
      }

      id = R.id.security;
      RedirectingButton security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.system_health;
      RedirectingButton systemHealth = ViewBindings.findChildViewById(rootView, id);
      if (systemHealth == null) {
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

      id = R.id.user_account;
      ImageButton userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.video;
      RedirectingButton video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, application, currentSystem,
          currentSystemInfo, currentSystemName, disconnect, disconnectText, feedback, generateQr,
          information, ipAddress, menu, momentsSettings, pushSettings, redirectIcon, security,
          separator, systemHealth, toolbar, toolbarText, userAccount, video);
    }
    // For example, if no view has ID disconnect, the first four lookups succeed, the fifth breaks
    // with id set to R.id.disconnect, and getResourceName yields a name of the form
    // package:id/disconnect.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means no caller can receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
