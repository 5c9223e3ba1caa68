/*
 * Binds the views of the archive_fragments_panel layout to typed, final fields, so callers get
 * each control once instead of calling findViewById repeatedly. Both inflate overloads lead to
 * bind, which looks up every required id beneath the root in a fixed order and builds the instance
 * through the private constructor only when all of them are found. If any id is absent, bind turns
 * that id into its resource name and throws. No state is shared between instances, and each
 * binding belongs to the one view tree it was built from.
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
 * Instances come only from bind, because the constructor is private, so a binding that exists
 * always has every field filled.
 */
public final class ArchiveFragmentsPanelBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; it is the same object that bind received,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView archiveDateTime;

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
     * The declared type is enforced when bind assigns the found view to a TimelinePanel local, so
     * a layout that puts another view class at R.id.timeline fails with a ClassCastException
     * rather than a null field.
     */
    @NonNull
    public final TimelinePanel timeline;

    /**
     * Stores each argument unchanged with no null checks of its own; it relies on bind having
     * rejected every missing view before the call.
     */
    private ArchiveFragmentsPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView archiveDateTime, @NonNull ImageButton buttonChooseInterval,
            @NonNull TextView buttonChooseSpeed, @NonNull ImageButton buttonLeftExport,
            @NonNull ImageButton buttonPause, @NonNull ImageButton buttonPlayBack,
            @NonNull ImageButton buttonPlayForward, @NonNull ImageButton buttonRightExport,
            @NonNull ImageButton cancelExport, @NonNull ConstraintLayout chooseExportPeriod,
            @NonNull LinearLayout currentDateTime, @NonNull View currentIndicator,
            @NonNull View exportBottomLine, @NonNull View exportLeftBackground,
            @NonNull View exportRightBackground, @NonNull View exportTopLine,
            @NonNull ImageView iconCalendar, @NonNull ImageButton startExport,
            @NonNull TextView textEnd, @NonNull TextView textStart, @NonNull TimelinePanel timeline) {
        this.rootView = rootView;
        this.archiveDateTime = archiveDateTime;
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchiveFragmentsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to generate layout params from, so the
        // root keeps only what the layout file itself supplies until something adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArchiveFragmentsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params are applied to the root, but attachment is
        // always left false here and done by hand below, so the root view is what gets returned
        // and then bound.
        View root = inflater.inflate(R.layout.archive_fragments_panel, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing id throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ArchiveFragmentsPanelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break out of this labeled block skips the return and lands on the throw below, where
        // id still holds the lookup that failed.
        missingId: {
            // id is set before each lookup, so at the throw it always names the view under test;
            // for example, if button_pause is absent, the four lookups before it succeed, id holds
            // R.id.button_pause, and the lookups after it never run.
            id = R.id.archive_date_time;
            TextView archiveDateTime = ViewBindings.findChildViewById(rootView, id);
            if (archiveDateTime == null) {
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
            // The generic return type of findChildViewById is cast to TimelinePanel on this
            // assignment, so a wrong view class fails here and not at the null check.
            TimelinePanel timeline = ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }

            // The cast of rootView runs only after every lookup has succeeded; a root that is not
            // a ConstraintLayout throws a ClassCastException here.
            return new ArchiveFragmentsPanelBinding((ConstraintLayout) rootView, archiveDateTime,
                    buttonChooseInterval, buttonChooseSpeed, buttonLeftExport, buttonPause,
                    buttonPlayBack, buttonPlayForward, buttonRightExport, cancelExport,
                    chooseExportPeriod, currentDateTime, currentIndicator, exportBottomLine,
                    exportLeftBackground, exportRightBackground, exportTopLine, iconCalendar,
                    startExport, textEnd, textStart, timeline);
        }
        // getResourceName gives the full package:type/entry name, which is more useful in the
        // message than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers catching that type also
        // catch a layout that lacks a required id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
