/*
 * View binding for an app row layout. inflate creates the layout view and hands it to bind, which
 * looks up six required child views by resource ID and wraps them together with the root
 * LinearLayout. The fields are set once in the constructor and exposed for callers to fill in, and
 * getRoot returns the root for the RootViewProvider contract. If any child is missing, bind
 * reports the error and returns null instead of a binding.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.EvoButton;

public final class AccessibilityAppItemBinding implements RootViewProvider {
   public final LinearLayout root;
   public final EvoButton actionButton;
   public final AppCompatImageView iconView;
   public final View dividerView;
   public final LinearLayout contentLayout;
   public final TextView titleView;
   public final View bottomDividerView;

   public AccessibilityAppItemBinding(LinearLayout root, EvoButton actionButton, AppCompatImageView iconView, View dividerView, LinearLayout contentLayout, TextView titleView, View bottomDividerView) {
      this.root = root;
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.dividerView = dividerView;
      this.contentLayout = contentLayout;
      this.titleView = titleView;
      this.bottomDividerView = bottomDividerView;
   }

   /**
    * Children are looked up in a fixed order, and id always holds the ID currently being looked
    * up. When a lookup returns null, the error message therefore names exactly that missing view.
    * The passed view itself is cast to LinearLayout and becomes the root.
    */
   public static AccessibilityAppItemBinding bind(View view) {
      int id = ResourceIds19.actionButton;
      EvoButton actionButton = (EvoButton) ViewFinder.findView(view, id);
      if (actionButton != null) {
         id = ResourceIds19.iconView;
         AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findView(view, id);
         if (iconView != null) {
            id = ResourceIds19.dividerView;
            View dividerView = ViewFinder.findView(view, id);
            if (dividerView != null) {
               id = ResourceIds19.contentLayout;
               LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(view, id);
               if (contentLayout != null) {
                  id = ResourceIds19.titleView;
                  TextView titleView = (TextView) ViewFinder.findView(view, id);
                  if (titleView != null) {
                     id = ResourceIds19.bottomDividerView;
                     View bottomDividerView = ViewFinder.findView(view, id);
                     if (bottomDividerView != null) {
                        return new AccessibilityAppItemBinding((LinearLayout) view, actionButton, iconView, dividerView, contentLayout, titleView, bottomDividerView);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup failed. getResourceName turns the last tried ID into its
      // resource name for the report, and the caller gets null.
      ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   public static AccessibilityAppItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false so the parent is used only for layout params, and the view is
      // added explicitly below. parent must be non-null when attachToParent is true.
      View view = inflater.inflate(ResourceIds8.accessibilityAppItemLayout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
