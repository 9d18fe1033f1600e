/*
 * View binding for a chat list item whose root is a ConstraintLayout. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then passes it to bind. bind looks up
 * each required child by ID in a fixed order and builds the binding only when every child is
 * found. At the first missing child, bind reports that child's resource name through
 * ErrorReporter2 and returns null.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.click.evo.utils.views.EvoButton;
import androidx.viewbinding.ViewBindings;

public final class ItemChatBinding implements ViewBinding
{
   public final ConstraintLayout rootView;
   public final EvoButton button;
   /**
    * Holds the same root ConstraintLayout as rootView, because bind passes the root for both.
    */
   public final ConstraintLayout container;
   public final AppCompatImageView avatar;
   public final AppCompatImageView icon;
   public final LinearLayoutCompat header;
   public final LinearLayoutCompat footer;
   public final LinearLayout body;
   public final LinearLayoutCompat actions;
   public final TextView title;
   public final TextView subtitle;

   public ItemChatBinding(ConstraintLayout rootView, EvoButton button,
                          ConstraintLayout container, AppCompatImageView avatar, AppCompatImageView icon,
                          LinearLayoutCompat header, LinearLayoutCompat footer, LinearLayout body,
                          LinearLayoutCompat actions, TextView title, TextView subtitle) {
      this.rootView = rootView;
      this.button = button;
      this.container = container;
      this.avatar = avatar;
      this.icon = icon;
      this.header = header;
      this.footer = footer;
      this.body = body;
      this.actions = actions;
      this.title = title;
      this.subtitle = subtitle;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent false, inflate returns the item root itself rather than the parent, so
      // bind receives the item; the parent still supplies the layout params.
      View root = inflater.inflate(ResourceIds8.itemChat, parent, false);
      if (attachToParent) {
         // On this path parent must be non-null, or addView is called on null.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemChatBinding bind(View rootView) {
      // numberId is reassigned before each lookup, so after a failed lookup it still holds the
      // missing child's ID for the error message.
      int numberId;
      numberId = ViewIds.actionButton;
      // Lookups nest inside the previous null check in this order: actionButton, avatar, icon,
      // header, footer, body, actions, title, subtitle; the first null drops straight to the error
      // report.
      EvoButton button = (EvoButton) ViewBindings.findChildViewById(rootView, numberId);
      if (button != null) {
         // The root is cast to ConstraintLayout without a type check once the button is found; a
         // root of another type throws ClassCastException here.
         ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
         numberId = ViewIds.avatar;
         AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, numberId);
         if (avatar != null) {

            numberId = ViewIds.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, numberId);
            if (icon != null) {

               numberId = ViewIds.header;
               LinearLayoutCompat header = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, numberId);
               if (header != null) {

                  numberId = ViewIds.footer;
                  LinearLayoutCompat footer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, numberId);
                  if (footer != null) {

                     numberId = ViewIds.body;
                     LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, numberId);
                     if (body != null) {
                        numberId = ViewIds.actions;
                        LinearLayoutCompat actions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, numberId);
                        if (actions != null) {
                           numberId = ViewIds.title;
                           TextView title = (TextView) ViewBindings.findChildViewById(rootView, numberId);
                           if (title != null) {
                              numberId = ViewIds.subtitle;
                              TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, numberId);
                              if (subtitle != null) {

                                 // All nine children were found, and the root fills both rootView
                                 // and container.
                                 return new ItemChatBinding((ConstraintLayout) rootView, button, constraintLayout, avatar, icon, header, footer, body, actions, title, subtitle);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: if avatar is missing, numberId still holds ViewIds.avatar and the message carries
      // that resource name; getResourceName throws Resources.NotFoundException for an ID with no
      // name.
      ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(numberId)));
      // Reached only if report returns, in which case the caller gets a null binding.
      return null;
   }
}
