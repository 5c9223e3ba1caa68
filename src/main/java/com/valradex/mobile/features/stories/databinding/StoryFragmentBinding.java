/*
 * Binds the story_fragment layout to typed view fields for a story page. inflate() inflates the
 * layout and passes its root to bind(), which looks up ten required views and two optional ones. A
 * missing required view stops binding with a NullPointerException naming it. The optional
 * additional info layout and center guideline are simply stored as null when absent. The private
 * constructor is reached only through bind(), so each @NonNull field is filled.
 */
package com.valradex.mobile.features.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valradex.mobile.features.stories.R;

public final class StoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no view with the additional_info_layout id; check before use.
   */
  @Nullable
  public final LinearLayout additionalInfoLayout;

  @NonNull
  public final LottieAnimationView animVoteUp;

  @NonNull
  public final MaterialButton buttonBottom;

  /**
   * Null when the bound layout has no guideline_center view; check before use.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView voteDown;

  @NonNull
  public final ImageView voteUp;

  private StoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout additionalInfoLayout, @NonNull LottieAnimationView animVoteUp,
      @NonNull MaterialButton buttonBottom, @Nullable Guideline guidelineCenter,
      @NonNull TextView header, @NonNull ImageView image, @NonNull TextView note,
      @NonNull TextView subtext, @NonNull TextView text, @NonNull TextView title,
      @NonNull ImageView voteDown, @NonNull ImageView voteUp) {
    this.rootView = rootView;
    this.additionalInfoLayout = additionalInfoLayout;
    this.animVoteUp = animVoteUp;
    this.buttonBottom = buttonBottom;
    this.guidelineCenter = guidelineCenter;
    this.header = header;
    this.image = image;
    this.note = note;
    this.subtext = subtext;
    this.text = text;
    this.title = title;
    this.voteDown = voteDown;
    this.voteUp = voteUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's root; it is added to parent
    // separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.story_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFragmentBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so that a missing view can be reported by name;
    // the additional info layout and the center guideline are optional.
    int id;
    // A break jumps past the return to the error path, with id set to the required view that was
    // not found.
    missingId: {
      // Looked up with the literal id rather than through id, so its absence neither stops binding
      // nor changes the reported name.
      LinearLayout additionalInfoLayout = ViewBindings.findChildViewById(rootView,
          R.id.additional_info_layout);

      id = R.id.anim_vote_up;
      LottieAnimationView animVoteUp = ViewBindings.findChildViewById(rootView, id);
      if (animVoteUp == null) {
        break missingId;
      }

      id = R.id.button_bottom;
      MaterialButton buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      // Also optional and also leaves id untouched, so if header is missing right after it, header
      // is still the name reported.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vote_down;
      ImageView voteDown = ViewBindings.findChildViewById(rootView, id);
      if (voteDown == null) {
        break missingId;
      }

      id = R.id.vote_up;
      ImageView voteUp = ViewBindings.findChildViewById(rootView, id);
      if (voteUp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StoryFragmentBinding((ConstraintLayout) rootView, additionalInfoLayout, animVoteUp,
          buttonBottom, guidelineCenter, header, image, note, subtext, text, title, voteDown,
          voteUp);
    }
    // For example, if note is missing, the lookups for anim_vote_up through image succeed, id
    // holds R.id.note, and the message ends with the note resource name whatever the optional
    // views returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
