/*
 * View binding for a transfer list item whose root is a RelativeLayout. inflate inflates without
 * attaching, optionally adds the view to the parent and passes it to bind. bind resolves six
 * required children by ID, reports the first missing one through ErrorReporter2 and then returns
 * null.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.EvoButton;
import androidx.viewbinding.ViewBindings;

public final class ItemTransferBinding implements ViewBinding
{
   public final RelativeLayout rootView;
   public final EvoButton button;
   public final TextView title;
   public final ImageView icon;
   public final TextView amount;
   public final TextView date;
   public final TextView status;

   public ItemTransferBinding(RelativeLayout rootView, EvoButton button,
                              TextView title, ImageView icon, TextView amount, TextView date,
                              TextView status) {
      this.rootView = rootView;
      this.button = button;
      this.title = title;
      this.icon = icon;
      this.amount = amount;
      this.date = date;
      this.status = status;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   public static ItemTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent false, inflate returns the item root itself, and the parent only
      // supplies layout params.
      View root = inflater.inflate(ResourceIds8.itemTransfer, parent, false);
      if (attachToParent) {
         // On this path parent must be non-null.
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemTransferBinding bind(View rootView) {
      // id always holds the ID of the latest lookup. When a lookup returns null, id is that missing
      // child's ID.
      int id = ViewIds.button;
      EvoButton button = (EvoButton) ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
         // title is bound from ViewIds.label, icon from ViewIds.image and status from
         // ViewIds.subtitle, so field names differ from the layout IDs.
         id = ViewIds.label;
         TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (title != null) {
            id = ViewIds.image;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
               id = ViewIds.amount;
               TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (amount != null) {
                  id = ViewIds.date;
                  TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (date != null) {
                     id = ViewIds.subtitle;
                     TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                     if (status != null) {
                        // The root is cast to RelativeLayout only after every child is found;
                        // another root type throws ClassCastException.
                        return new ItemTransferBinding((RelativeLayout) rootView, button, title, icon, amount, date, status);
                     }
                  }
               }
            }
         }
      }
      // Example: if date is missing, id equals ViewIds.date and the message carries its resource
      // name.
      ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      // Reached only if report returns, in which case the caller gets null.
      return null;
   }
}
