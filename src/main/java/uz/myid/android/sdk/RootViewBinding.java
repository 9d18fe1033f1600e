/*
 * Binding that wraps one root view inflated from ResourceIds8.rootViewLayout and returns it from
 * getRoot.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class RootViewBinding implements RootViewProvider {
   public final View root;

   public RootViewBinding(View root) {
      this.root = root;
   }

   public static RootViewBinding bind(View view) {
      if (view == null) {
         // A null view is reported through ErrorReporter2 and yields null rather than a binding.
         ErrorReporter2.reportNullArgument("rootView");
         return null;
      } else {
         return new RootViewBinding(view);
      }
   }

   public static RootViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches the view directly. When attachToParent is true, the view is added
      // afterwards, so parent must then be non-null.
      View view = inflater.inflate(ResourceIds8.rootViewLayout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
