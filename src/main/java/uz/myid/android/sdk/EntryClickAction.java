/*
 * Binds one home item to a click handler so it can be passed as a no-argument callback; invoking
 * it calls the handler with that item and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EntryClickAction implements Function0 {
   public final SmpHomeState.SmpHomeUiItem.Item entry;
   public final Function1 onClick;

   public EntryClickAction(Function1 onClick, SmpHomeState.SmpHomeUiItem.Item entry) {
      this.onClick = onClick;
      this.entry = entry;
   }

   public final void click() {
      this.onClick.invoke(this.entry);
   }

   @Override
   public Object invoke() {
      this.click();
      return Unit.INSTANCE;
   }
}
