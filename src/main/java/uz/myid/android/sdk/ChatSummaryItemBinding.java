/*
 * Holds typed references to the views of a chat summary list item. inflate builds the item layout
 * without attaching it, adds it to the parent when asked, and passes the root to bind. bind looks
 * up the nine required children by id in a fixed order and builds the binding only when every one
 * is found. The first missing view stops the search and is reported by its resource name.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ChatSummaryItemBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final AppCompatImageView avatarImage;

  public final FrameLayout badgeFrame;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView lastMessageText;

  public final TextView unreadCountText;

  public final TextView statusText;

  public final TextView counterText;

  public ChatSummaryItemBinding(LinearLayout rootView, LinearLayout contentLayout,
      AppCompatImageView avatarImage, FrameLayout badgeFrame,
      TextView nameText, TextView timeText, TextView lastMessageText,
      TextView unreadCountText, TextView statusText,
      TextView counterText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.badgeFrame = badgeFrame;
    this.nameText = nameText;
    this.timeText = timeText;
    this.lastMessageText = lastMessageText;
    this.unreadCountText = unreadCountText;
    this.statusText = statusText;
    this.counterText = counterText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, which
    // bind needs. When attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(ResourceIds8.item_chat_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatSummaryItemBinding bind(View rootView) {
    // After a break, id still holds the id of the view that was not found.
    int id;
    // Each break leaves this labeled block early, skipping the constructor and falling through to
    // the error report.
    missingId: {
      id = ResourceIds19.content_layout;
      LinearLayout contentLayout = ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds19.avatar_image;
      AppCompatImageView avatarImage = ViewFinder.findView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds19.badge_frame;
      FrameLayout badgeFrame = ViewFinder.findView(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = ResourceIds19.name_text;
      TextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds19.time_text;
      TextView timeText = ViewFinder.findView(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds19.last_message_text;
      TextView lastMessageText = ViewFinder.findView(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      id = ResourceIds19.unread_count_text;
      TextView unreadCountText = ViewFinder.findView(rootView, id);
      if (unreadCountText == null) {
        break missingId;
      }

      id = ResourceIds19.status_text;
      TextView statusText = ViewFinder.findView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds19.counter_text;
      TextView counterText = ViewFinder.findView(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new ChatSummaryItemBinding((LinearLayout) rootView, contentLayout, avatarImage,
          badgeFrame, nameText, timeText, lastMessageText, unreadCountText, statusText,
          counterText);
    }
    // Turns the numeric id into its full resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter2.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if ErrorReporter2.fail returns instead of throwing.
    return null;
  }
}
