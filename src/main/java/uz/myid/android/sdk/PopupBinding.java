/*
 * View binding for the popup_notification layout. inflate builds the view tree and passes its root
 * to bind, which finds the children by id and returns a holder of typed references. card and
 * messageText are required: if either is missing, bind throws a NullPointerException naming that
 * id's resource name. iconView and leadingIcon are looked up without a check, so they may be null
 * and callers must test them. The root must be a FrameLayout, or the cast in bind fails.
 */
package uz.myid.android.sdk;

import air.com.ssdsoftwaresolutions.clickuz.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the in-app notification (layout popup_notification): the card that slides in, its
 * two icons (status and kind) and the message. The icons are optional.
 */
public final class PopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * null when the inflated layout has no view with this id.
   */
  @Nullable
  public final ImageView iconView;

  @Nullable
  public final ImageView leadingIcon;

  @NonNull
  public final TextView messageText;

  private PopupBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @Nullable ImageView iconView, @Nullable ImageView leadingIcon, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.card = card;
    this.iconView = iconView;
    this.leadingIcon = leadingIcon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent, not the layout root, so the root
    // is added by hand and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.popup_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error path can name the view that was missing.
    int id;
    // A labeled block: each break jumps past the return to the exception below.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, R.id.leadingIcon);

      // id is reassigned before this lookup, so a missing messageText is reported under its own
      // name.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new PopupBinding((FrameLayout) rootView, card, iconView, leadingIcon, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
