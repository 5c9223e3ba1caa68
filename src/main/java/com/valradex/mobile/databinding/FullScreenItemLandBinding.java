/*
 * Wraps the view tree inflated from the full_screen_item_land layout and holds a typed reference
 * to each required child, so callers never call findViewById themselves. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or from bind directly on a
 * root they already have. The private constructor only stores what bind found. bind resolves every
 * child ID in a fixed order and either returns a complete binding or throws naming the first ID it
 * could not find, so every public field is non-null once an instance exists. The fields are final
 * and point at the live views in the tree.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valradex.mobile.Archive.ArchiveFragmentsPanel;
import com.valradex.mobile.Archive.RealtimeArchiveSwitcher;
import com.valradex.mobile.R;

public final class FullScreenItemLandBinding implements ViewBinding {
  /**
   * Root FrameLayout returned by getRoot. It is the same object as layoutBackground, because bind
   * casts the root for that field instead of searching for it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArchiveFragmentsPanel archiveFragmentsPanel;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies bind, and callers get
   * only View methods through this field.
   */
  @NonNull
  public final View fakeViewForSwitcher;

  @NonNull
  public final TextView frameAdditionalInfo;

  @NonNull
  public final TextView frameDateTimeText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView fullscreenModeText;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final ImageButton itemExport;

  @NonNull
  public final ImageButton itemScreenshot;

  /**
   * Not looked up as a child: bind assigns the root itself here, so this is identical to rootView
   * and any change to it changes the whole item's root.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * bind requires this image view and the TextureView below, so the layout must contain both IDs
   * with these exact classes or bind fails.
   */
  @NonNull
  public final AppCompatImageView mjpegvideoView;

  @NonNull
  public final TextureView nativeVideoView;

  @NonNull
  public final FrameLayout noConnection;

  @NonNull
  public final TextView noConnectionText;

  @NonNull
  public final RealtimeArchiveSwitcher realtimeArchiveSwitcher;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final LinearLayout topGradient;

  /**
   * Private so that instances come only from bind, which has already found every argument. The
   * constructor performs no checks of its own.
   */
  private FullScreenItemLandBinding(@NonNull FrameLayout rootView,
      @NonNull ArchiveFragmentsPanel archiveFragmentsPanel,
      @NonNull View fakeViewForSwitcher, @NonNull TextView frameAdditionalInfo,
      @NonNull TextView frameDateTimeText, @NonNull FrameLayout frameLayout,
      @NonNull TextView fullscreenModeText, @NonNull ImageButton itemContextMenu,
      @NonNull ImageButton itemExport, @NonNull ImageButton itemScreenshot,
      @NonNull FrameLayout layoutBackground, @NonNull FrameLayout loadingIndicator,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatImageView mjpegvideoView,
      @NonNull TextureView nativeVideoView, @NonNull FrameLayout noConnection,
      @NonNull TextView noConnectionText, @NonNull RealtimeArchiveSwitcher realtimeArchiveSwitcher,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarText,
      @NonNull LinearLayout topGradient) {
    this.rootView = rootView;
    this.archiveFragmentsPanel = archiveFragmentsPanel;
    this.fakeViewForSwitcher = fakeViewForSwitcher;
    this.frameAdditionalInfo = frameAdditionalInfo;
    this.frameDateTimeText = frameDateTimeText;
    this.frameLayout = frameLayout;
    this.fullscreenModeText = fullscreenModeText;
    this.itemContextMenu = itemContextMenu;
    this.itemExport = itemExport;
    this.itemScreenshot = itemScreenshot;
    this.layoutBackground = layoutBackground;
    this.loadingIndicator = loadingIndicator;
    this.mainLayout = mainLayout;
    this.mjpegvideoView = mjpegvideoView;
    this.nativeVideoView = nativeVideoView;
    this.noConnection = noConnection;
    this.noConnectionText = noConnectionText;
    this.realtimeArchiveSwitcher = realtimeArchiveSwitcher;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.topGradient = topGradient;
  }

  /**
   * Returns the root that was passed to bind. This is the view that callers add to a hierarchy or
   * hand to the host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no LayoutParams and the view stays
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FullScreenItemLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   * When it is false, parent only supplies LayoutParams during inflation.
   */
  @NonNull
  public static FullScreenItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent, and bind needs
    // the layout root. Attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.full_screen_item_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root of this layout. Each ID is searched among the root's
   * descendants, and a null result jumps out of the labeled block with id still holding that ID.
   * The order decides only which view is reported: if both toolbar and top_gradient are absent,
   * the error names toolbar.
   */
  @NonNull
  public static FullScreenItemLandBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.archive_fragments_panel;
      // The generic lookup casts to the declared type on assignment. A view of another class under
      // this ID therefore throws ClassCastException here, not the missing-ID error.
      ArchiveFragmentsPanel archiveFragmentsPanel = ViewBindings.findChildViewById(rootView, id);
      if (archiveFragmentsPanel == null) {
        break missingId;
      }

      id = R.id.fake_view_for_switcher;
      View fakeViewForSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (fakeViewForSwitcher == null) {
        break missingId;
      }

      id = R.id.frame_additional_Info;
      TextView frameAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.frame_date_time_text;
      TextView frameDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (frameDateTimeText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.item_export;
      ImageButton itemExport = ViewBindings.findChildViewById(rootView, id);
      if (itemExport == null) {
        break missingId;
      }

      id = R.id.item_screenshot;
      ImageButton itemScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenshot == null) {
        break missingId;
      }

      // The root itself serves as this view, so it is cast rather than looked up. A root that is
      // not a FrameLayout throws ClassCastException here, before loading_indicator is checked.
      FrameLayout layoutBackground = (FrameLayout) rootView;

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mjpegvideoView;
      AppCompatImageView mjpegvideoView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegvideoView == null) {
        break missingId;
      }

      id = R.id.native_video_view;
      TextureView nativeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (nativeVideoView == null) {
        break missingId;
      }

      id = R.id.no_connection;
      FrameLayout noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.no_connection_text;
      TextView noConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionText == null) {
        break missingId;
      }

      id = R.id.realtime_archive_switcher;
      RealtimeArchiveSwitcher realtimeArchiveSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (realtimeArchiveSwitcher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.top_gradient;
      LinearLayout topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. Both casts refer to the same object.
      return new FullScreenItemLandBinding((FrameLayout) rootView, archiveFragmentsPanel,
          fakeViewForSwitcher, frameAdditionalInfo, frameDateTimeText, frameLayout,
          fullscreenModeText, itemContextMenu, itemExport, itemScreenshot, layoutBackground,
          loadingIndicator, mainLayout, mjpegvideoView, nativeVideoView, noConnection,
          noConnectionText, realtimeArchiveSwitcher, toolbar, toolbarText, topGradient);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message names the XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
