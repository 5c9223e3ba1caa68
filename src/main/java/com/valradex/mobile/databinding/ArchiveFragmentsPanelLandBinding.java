/*
 * Binds the views of the archive_fragments_panel_land layout to typed, final fields, so callers
 * reach every control without repeated findViewById calls. The required views are those of
 * ArchiveFragmentsPanelBinding plus bottom_gradient and top_buttons, so the two bindings are not
 * interchangeable even though most field names match. Both inflate overloads inflate the layout
 * and pass its root to bind. bind checks each id in order and constructs the binding only when all
 * are present; otherwise it throws with the resource name of the first absent id. Each binding
 * holds references into the one view tree it was built from.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.Archive.TimelinePanel;
import com.valradex.mobile.R;

/**
 * The private constructor means bind is the only way to get an instance, so every field of a live
 * binding refers to a view that was actually found.
 */
public final class ArchiveFragmentsPanelLandBinding implements ViewBinding {
    /**
     * Returned by getRoot and not exposed as a field; it is the exact view handed to bind, typed
     * as ConstraintLayout by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView archiveDateTime;

    /**
     * Required here but absent from ArchiveFragmentsPanelBinding, so code shared between the two
     * layouts cannot rely on this field.
     */
    @NonNull
    public final View bottomGradient;

    @NonNull
    public final ImageButton buttonChooseInterval;

    @NonNull
    public final TextView buttonChooseSpeed;

    @NonNull
    public final ImageButton buttonLeftExport;

    @NonNull
    public final ImageButton buttonPause;

    @NonNull
    public final ImageButton buttonPlayBack;

    @NonNull
    public final ImageButton buttonPlayForward;

    @NonNull
    public final ImageButton buttonRightExport;

    @NonNull
    public final ImageButton cancelExport;

    @NonNull
    public final ConstraintLayout chooseExportPeriod;

    @NonNull
    public final LinearLayout currentDateTime;

    @NonNull
    public final View currentIndicator;

    @NonNull
    public final View exportBottomLine;

    @NonNull
    public final View exportLeftBackground;

    @NonNull
    public final View exportRightBackground;

    @NonNull
    public final View exportTopLine;

    @NonNull
    public final ImageView iconCalendar;

    @NonNull
    public final ImageButton startExport;

    @NonNull
    public final TextView textEnd;

    @NonNull
    public final TextView textStart;

    /**
     * bind assigns the looked-up view to a TimelinePanel local, so a layout holding another view
     * class at R.id.timeline raises a ClassCastException during binding.
     */
    @NonNull
    public final TimelinePanel timeline;

    /**
     * Like bottomGradient, this is only in this binding; a root ConstraintLayout whose tree lacks
     * R.id.top_buttons makes bind throw.
     */
    @NonNull
    public final ConstraintLayout topButtons;

    /**
     * Copies each argument into its field without checks, because bind has already rejected every
     * null lookup before calling it.
     */
    private ArchiveFragmentsPanelLandBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView archiveDateTime, @NonNull View bottomGradient,
            @NonNull ImageButton buttonChooseInterval, @NonNull TextView buttonChooseSpeed,
            @NonNull ImageButton buttonLeftExport, @NonNull ImageButton buttonPause,
            @NonNull ImageButton buttonPlayBack, @NonNull ImageButton buttonPlayForward,
            @NonNull ImageButton buttonRightExport, @NonNull ImageButton cancelExport,
            @NonNull ConstraintLayout chooseExportPeriod, @NonNull LinearLayout currentDateTime,
            @NonNull View currentIndicator, @NonNull View exportBottomLine,
            @NonNull View exportLeftBackground, @NonNull View exportRightBackground,
            @NonNull View exportTopLine, @NonNull ImageView iconCalendar,
            @NonNull ImageButton startExport, @NonNull TextView textEnd, @NonNull TextView textStart,
            @NonNull TimelinePanel timeline, @NonNull ConstraintLayout topButtons) {
        this.rootView = rootView;
        this.archiveDateTime = archiveDateTime;
        this.bottomGradient = bottomGradient;
        this.buttonChooseInterval = buttonChooseInterval;
        this.buttonChooseSpeed = buttonChooseSpeed;
        this.buttonLeftExport = buttonLeftExport;
        this.buttonPause = buttonPause;
        this.buttonPlayBack = buttonPlayBack;
        this.buttonPlayForward = buttonPlayForward;
        this.buttonRightExport = buttonRightExport;
        this.cancelExport = cancelExport;
        this.chooseExportPeriod = chooseExportPeriod;
        this.currentDateTime = currentDateTime;
        this.currentIndicator = currentIndicator;
        this.exportBottomLine = exportBottomLine;
        this.exportLeftBackground = exportLeftBackground;
        this.exportRightBackground = exportRightBackground;
        this.exportTopLine = exportTopLine;
        this.iconCalendar = iconCalendar;
        this.startExport = startExport;
        this.textEnd = textEnd;
        this.textStart = textStart;
        this.timeline = timeline;
        this.topButtons = topButtons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchiveFragmentsPanelLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root keeps only the layout params the
        // layout file itself supplies.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArchiveFragmentsPanelLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can generate matching layout params;
        // attachment is left false here so that root is the inflated view itself and not the
        // parent.
        View root = inflater.inflate(R.layout.archive_fragments_panel_land, parent, false);
        // A true flag with a null parent fails on this addView, so callers that attach must supply
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a layout missing a required id throws while
        // its root is already in the parent.
        return bind(root);
    }

    @NonNull
    public static ArchiveFragmentsPanelLandBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each break leaves this block and falls through to the throw, skipping the constructor
        // call; id then still holds the id whose lookup returned null.
        missingId: {
            id = R.id.archive_date_time;
            TextView archiveDateTime = ViewBindings.findChildViewById(rootView, id);
            if (archiveDateTime == null) {
                break missingId;
            }

            // The second lookup here, so it is also checked before any of the button ids; for
            // example, a tree missing both bottom_gradient and button_pause is reported for
            // bottom_gradient only, and the lookups after it never run.
            id = R.id.bottom_gradient;
            View bottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (bottomGradient == null) {
                break missingId;
            }

            id = R.id.button_choose_interval;
            ImageButton buttonChooseInterval = ViewBindings.findChildViewById(rootView, id);
            if (buttonChooseInterval == null) {
                break missingId;
            }

            id = R.id.button_choose_speed;
            TextView buttonChooseSpeed = ViewBindings.findChildViewById(rootView, id);
            if (buttonChooseSpeed == null) {
                break missingId;
            }

            id = R.id.button_left_export;
            ImageButton buttonLeftExport = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeftExport == null) {
                break missingId;
            }

            id = R.id.button_pause;
            ImageButton buttonPause = ViewBindings.findChildViewById(rootView, id);
            if (buttonPause == null) {
                break missingId;
            }

            id = R.id.button_play_back;
            ImageButton buttonPlayBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonPlayBack == null) {
                break missingId;
            }

            id = R.id.button_play_forward;
            ImageButton buttonPlayForward = ViewBindings.findChildViewById(rootView, id);
            if (buttonPlayForward == null) {
                break missingId;
            }

            id = R.id.button_right_export;
            ImageButton buttonRightExport = ViewBindings.findChildViewById(rootView, id);
            if (buttonRightExport == null) {
                break missingId;
            }

            id = R.id.cancel_export;
            ImageButton cancelExport = ViewBindings.findChildViewById(rootView, id);
            if (cancelExport == null) {
                break missingId;
            }

            id = R.id.choose_export_period;
            ConstraintLayout chooseExportPeriod = ViewBindings.findChildViewById(rootView, id);
            if (chooseExportPeriod == null) {
                break missingId;
            }

            id = R.id.current_date_time;
            LinearLayout currentDateTime = ViewBindings.findChildViewById(rootView, id);
            if (currentDateTime == null) {
                break missingId;
            }

            id = R.id.current_indicator;
            View currentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (currentIndicator == null) {
                break missingId;
            }

            id = R.id.export_bottom_line;
            View exportBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (exportBottomLine == null) {
                break missingId;
            }

            id = R.id.export_left_background;
            View exportLeftBackground = ViewBindings.findChildViewById(rootView, id);
            if (exportLeftBackground == null) {
                break missingId;
            }

            id = R.id.export_right_background;
            View exportRightBackground = ViewBindings.findChildViewById(rootView, id);
            if (exportRightBackground == null) {
                break missingId;
            }

            id = R.id.export_top_line;
            View exportTopLine = ViewBindings.findChildViewById(rootView, id);
            if (exportTopLine == null) {
                break missingId;
            }

            id = R.id.icon_calendar;
            ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
            if (iconCalendar == null) {
                break missingId;
            }

            id = R.id.start_export;
            ImageButton startExport = ViewBindings.findChildViewById(rootView, id);
            if (startExport == null) {
                break missingId;
            }

            id = R.id.text_end;
            TextView textEnd = ViewBindings.findChildViewById(rootView, id);
            if (textEnd == null) {
                break missingId;
            }

            id = R.id.text_start;
            TextView textStart = ViewBindings.findChildViewById(rootView, id);
            if (textStart == null) {
                break missingId;
            }

            id = R.id.timeline;
            TimelinePanel timeline = ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }

            // Last lookup in the order, so its absence is reported only when every earlier id was
            // found.
            id = R.id.top_buttons;
            ConstraintLayout topButtons = ViewBindings.findChildViewById(rootView, id);
            if (topButtons == null) {
                break missingId;
            }

            // The cast of rootView runs after all the lookups, so a root that is not a
            // ConstraintLayout throws a ClassCastException only for trees that contain every
            // required id.
            return new ArchiveFragmentsPanelLandBinding((ConstraintLayout) rootView, archiveDateTime,
                    bottomGradient, buttonChooseInterval, buttonChooseSpeed, buttonLeftExport,
                    buttonPause, buttonPlayBack, buttonPlayForward, buttonRightExport, cancelExport,
                    chooseExportPeriod, currentDateTime, currentIndicator, exportBottomLine,
                    exportLeftBackground, exportRightBackground, exportTopLine, iconCalendar,
                    startExport, textEnd, textStart, timeline, topButtons);
        }
        // Resolves the int id to its package:type/entry name for the message; getResourceName
        // throws Resources.NotFoundException for an id it cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException, so that is the type to catch when
        // binding a tree that might lack an id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
