/*
 * Binds the views of the server_item layout, a CardView holding a name, an ip label, an error
 * text, an auto-connect label, a circle view, a context menu button and a notifications counter
 * with its text. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves each child by id and constructs the binding only when all eight are found; otherwise it
 * throws naming the first missing one.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class ServerItemBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a CardView, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView autoConnectText;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView ip;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final TextView name;

  /**
   * The counter container and its text are bound separately, so showing or hiding the container is
   * independent of the text inside it.
   */
  @NonNull
  public final LinearLayout notificationsCounter;

  @NonNull
  public final TextView notificationsCounterText;

  private ServerItemBinding(@NonNull CardView rootView, @NonNull TextView autoConnectText,
      @NonNull View circle, @NonNull TextView errorText, @NonNull TextView ip,
      @NonNull ImageButton itemContextMenu, @NonNull TextView name,
      @NonNull LinearLayout notificationsCounter, @NonNull TextView notificationsCounterText) {
    this.rootView = rootView;
    this.autoConnectText = autoConnectText;
    this.circle = circle;
    this.errorText = errorText;
    this.ip = ip;
    this.itemContextMenu = itemContextMenu;
    this.name = name;
    this.notificationsCounter = notificationsCounter;
    this.notificationsCounterText = notificationsCounterText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card itself for bind; attaching is done manually and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.server_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    // Later lookups are skipped once one fails.
    missingId: {
      id = R.id.auto_connect_text;
      TextView autoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectText == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notifications_counter;
      LinearLayout notificationsCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCounter == null) {
        break missingId;
      }

      id = R.id.notifications_counter_text;
      TextView notificationsCounterText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCounterText == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all lookups have
      // passed.
      return new ServerItemBinding((CardView) rootView, autoConnectText, circle, errorText, ip,
          itemContextMenu, name, notificationsCounter, notificationsCounterText);
    }
    // Turns the failed id into its resource name for the exception message, for example one ending
    // in id/error_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
