/*
 * Binds the views of the channel_layout_grid_mode_item layout to typed fields through a single
 * pass in bind, which both inflate overloads end in. bind looks up nine child ids in order, aborts
 * on the first absent one and reports it by resource name. relativeLayout is not looked up: it is
 * the root itself cast to ConstraintLayout, so it and getRoot return the same object.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.CustomControls.ThreeStatesCheckBox;
import com.valradex.mobile.R;

/**
 * Instances exist only through bind, because the constructor is private, so every field of an
 * instance is non-null.
 */
public final class ChannelLayoutGridModeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ThreeStatesCheckBox checkBox;

    @NonNull
    public final ImageView iconFolder;

    @NonNull
    public final ImageView iconPtzOn;

    @NonNull
    public final ImageView iconSoundOn;

    @NonNull
    public final AppCompatImageView mjpegVideoView;

    @NonNull
    public final ConstraintLayout noConnectionFlag;

    @NonNull
    public final AppCompatButton overlayButton;

    /**
     * Holds the same view as rootView, not a child of it; changes made through either reference
     * affect the one root.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView text;

    /**
     * Assigns the arguments as given; relativeLayout and rootView arrive as the same object from
     * bind.
     */
    private ChannelLayoutGridModeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ThreeStatesCheckBox checkBox, @NonNull ImageView iconFolder,
            @NonNull ImageView iconPtzOn, @NonNull ImageView iconSoundOn,
            @NonNull AppCompatImageView mjpegVideoView, @NonNull ConstraintLayout noConnectionFlag,
            @NonNull AppCompatButton overlayButton, @NonNull ConstraintLayout relativeLayout,
            @NonNull Space space, @NonNull TextView text) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.iconFolder = iconFolder;
        this.iconPtzOn = iconPtzOn;
        this.iconSoundOn = iconSoundOn;
        this.mjpegVideoView = mjpegVideoView;
        this.noConnectionFlag = noConnectionFlag;
        this.overlayButton = overlayButton;
        this.relativeLayout = relativeLayout;
        this.space = space;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root carries only the layout params
        // written in the layout file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the inflater, but attachment is kept false so the
        // root itself is returned here and then bound.
        View root = inflater.inflate(R.layout.channel_layout_grid_mode_item, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelLayoutGridModeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from this labeled block jumps to the throw, and id keeps the id that was being
        // looked up; for example, if icon_ptz_on is absent, check_box and icon_folder pass and the
        // message names icon_ptz_on.
        missingId: {
            id = R.id.checkBox;
            ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.icon_folder;
            ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
            if (iconFolder == null) {
                break missingId;
            }

            id = R.id.icon_ptz_on;
            ImageView iconPtzOn = ViewBindings.findChildViewById(rootView, id);
            if (iconPtzOn == null) {
                break missingId;
            }

            id = R.id.icon_sound_on;
            ImageView iconSoundOn = ViewBindings.findChildViewById(rootView, id);
            if (iconSoundOn == null) {
                break missingId;
            }

            id = R.id.mjpeg_video_view;
            AppCompatImageView mjpegVideoView = ViewBindings.findChildViewById(rootView, id);
            if (mjpegVideoView == null) {
                break missingId;
            }

            id = R.id.no_connection_flag;
            ConstraintLayout noConnectionFlag = ViewBindings.findChildViewById(rootView, id);
            if (noConnectionFlag == null) {
                break missingId;
            }

            id = R.id.overlay_button;
            AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayButton == null) {
                break missingId;
            }

            // No lookup or null check: the root is cast directly, so a root that is not a
            // ConstraintLayout throws a ClassCastException here, before space and text are
            // searched.
            ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The second cast of rootView cannot fail once the earlier one has succeeded, because
            // both cast the same object.
            return new ChannelLayoutGridModeItemBinding((ConstraintLayout) rootView, checkBox,
                    iconFolder, iconPtzOn, iconSoundOn, mjpegVideoView, noConnectionFlag,
                    overlayButton, relativeLayout, space, text);
        }
        // Turns the failing int id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
