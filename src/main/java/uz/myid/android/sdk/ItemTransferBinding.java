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

/**
 * Binding for the transfer item. Some view IDs differ from field names: label fills title, image
 * fills icon, and subtitle fills status.
 */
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
      // The view is inflated unattached so bind receives the item root. When attachToParent is
      // true, parent must not be null.
      View root = inflater.inflate(ResourceIds8.itemTransfer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemTransferBinding bind(View rootView) {
      // i always holds the ID of the latest lookup. When a lookup returns null, i is that missing
      // child's ID.
      int i = ViewIds.button;
      EvoButton button = (EvoButton) ViewBindings.findChildViewById(rootView, i);
      if (button != null) {
         i = ViewIds.label;
         TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
         if (title != null) {
            i = ViewIds.image;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (icon != null) {
               i = ViewIds.amount;
               TextView amount = (TextView) ViewBindings.findChildViewById(rootView, i);
               if (amount != null) {
                  i = ViewIds.date;
                  TextView date = (TextView) ViewBindings.findChildViewById(rootView, i);
                  if (date != null) {
                     i = ViewIds.subtitle;
                     TextView status = (TextView) ViewBindings.findChildViewById(rootView, i);
                     if (status != null) {
                        // The root must be a RelativeLayout or this cast throws.
                        return new ItemTransferBinding((RelativeLayout) rootView, button, title, icon, amount, date, status);
                     }
                  }
               }
            }
         }
      }
      // The report names the first missing child, and then null is returned instead of a binding.
      ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
      return null;
   }
}
