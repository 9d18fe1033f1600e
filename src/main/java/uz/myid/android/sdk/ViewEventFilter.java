/*
 * Exposes one shared instance, created at class initialisation, and an accept method taking a
 * view, an event and a shadow builder.
 */
package uz.myid.android.sdk;

import android.view.View;

public final class ViewEventFilter {
   public static final ViewEventFilter INSTANCE;

   static {
      ViewEventFilter filter = new ViewEventFilter();
      INSTANCE = filter;
   }

   public final boolean accept(View view, ViewEvent viewEvent, DrawShadowBuilder viewConfig) {
      throw null;
   }
}
