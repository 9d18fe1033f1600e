/*
 * Zero-argument callback that forwards one stored app to a stored one-argument click callback.
 * invoke runs onClick and returns Unit, so the handler can be passed wherever a Function0 is
 * expected.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccessibilityAppClickHandler implements Function0 {
   public final Function1 onAppClick;
   public final AccessibilityApp app;

   public AccessibilityAppClickHandler(Function1 onAppClick, AccessibilityApp app) {
      this.onAppClick = onAppClick;
      this.app = app;
   }

   public final void onClick() {
      this.onAppClick.invoke(this.app);
   }

   @Override
   public Object invoke() {
      onClick();
      return Unit.INSTANCE;
   }
}
