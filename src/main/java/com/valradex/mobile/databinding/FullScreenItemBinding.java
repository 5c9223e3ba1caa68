/*
 * Gives typed access to the views of the full_screen_item layout. Its root is a frame layout
 * holding an AppCompatImageView and a TextureView, toolbar views, image buttons for context menu,
 * export and screenshot, loading and no-connection frame layouts, an ArchiveFragmentsPanel and a
 * RealtimeArchiveSwitcher. inflate builds the tree and passes its root to bind, which can also
 * wrap a tree inflated elsewhere. bind finds nineteen children by ID and takes the root itself as
 * mainFrameLayout. It then passes all twenty views plus the root to the private constructor, so an
 * instance never has an unset field.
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

public final class FullScreenItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object as mainFrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArchiveFragmentsPanel archiveFragmentsPanel;

  @NonNull
  public final TextView frameAdditionalInfo;

  @NonNull
  public final TextView frameDateTimeText;

  /**
   * A child found by the ID R.id.frameLayout, distinct from the root and from mainFrameLayout.
   */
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

  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final FrameLayout loadingIndicator;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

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
   * Private; only bind calls it, and only after all nineteen lookups found their view and the root
   * cast succeeded.
   */
  private FullScreenItemBinding(@NonNull FrameLayout rootView,
      @NonNull ArchiveFragmentsPanel archiveFragmentsPanel,
      @NonNull TextView frameAdditionalInfo, @NonNull TextView frameDateTimeText,
      @NonNull FrameLayout frameLayout, @NonNull TextView fullscreenModeText,
      @NonNull ImageButton itemContextMenu, @NonNull ImageButton itemExport,
      @NonNull ImageButton itemScreenshot, @NonNull ConstraintLayout layoutBackground,
      @NonNull FrameLayout loadingIndicator, @NonNull FrameLayout mainFrameLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatImageView mjpegvideoView,
      @NonNull TextureView nativeVideoView, @NonNull FrameLayout noConnection,
      @NonNull TextView noConnectionText, @NonNull RealtimeArchiveSwitcher realtimeArchiveSwitcher,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarText,
      @NonNull LinearLayout topGradient) {
    this.rootView = rootView;
    this.archiveFragmentsPanel = archiveFragmentsPanel;
    this.frameAdditionalInfo = frameAdditionalInfo;
    this.frameDateTimeText = frameDateTimeText;
    this.frameLayout = frameLayout;
    this.fullscreenModeText = fullscreenModeText;
    this.itemContextMenu = itemContextMenu;
    this.itemExport = itemExport;
    this.itemScreenshot = itemScreenshot;
    this.layoutBackground = layoutBackground;
    this.loadingIndicator = loadingIndicator;
    this.mainFrameLayout = mainFrameLayout;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is returned detached and without layout params from a container.
   */
  @NonNull
  public static FullScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent rather than the
    // inflated root that bind needs. The parent is still passed so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.full_screen_item, parent, false);
    // Attaching is done here instead, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was absent.
      // For example, with both item_export and top_gradient missing, the block stops at
      // item_export, and top_gradient is never checked.
      id = R.id.archive_fragments_panel;
      // findChildViewById takes the target type from the assignment, so a view of another type
      // under this ID ends in ClassCastException here rather than in the missing-ID path.
      ArchiveFragmentsPanel archiveFragmentsPanel = ViewBindings.findChildViewById(rootView, id);
      if (archiveFragmentsPanel == null) {
        break missingId;
      }

      // Resource IDs keep their case, so this lookup uses frame_additional_Info exactly as
      // written, while the field is frameAdditionalInfo.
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

      id = R.id.layout_background;
      ConstraintLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is taken directly instead of searched, since a child lookup only looks below the
      // root. The cast runs mid-sequence, so a root that is not a FrameLayout throws
      // ClassCastException here even if a later ID such as main_layout is also missing.
      FrameLayout mainFrameLayout = (FrameLayout) rootView;

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // mjpegvideoView and nativeVideoView are two separate children, an image view and a
      // TextureView, and both must be present for bind to succeed.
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

      // This cast repeats the one that produced mainFrameLayout and so cannot fail here; the root
      // is passed twice, once as rootView and once as mainFrameLayout.
      return new FullScreenItemBinding((FrameLayout) rootView, archiveFragmentsPanel,
          frameAdditionalInfo, frameDateTimeText, frameLayout, fullscreenModeText, itemContextMenu,
          itemExport, itemScreenshot, layoutBackground, loadingIndicator, mainFrameLayout,
          mainLayout, mjpegvideoView, nativeVideoView, noConnection, noConnectionText,
          realtimeArchiveSwitcher, toolbar, toolbarText, topGradient);
    }
    // Reached only by a break, with id still holding the ID of the lookup that failed;
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
