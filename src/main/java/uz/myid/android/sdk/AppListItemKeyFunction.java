/*
 * Adapts an item-level key function to an index-based one. invoke passes items[index] to the
 * wrapped function, and the boxed overload unwraps a Number index first.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppListItemKeyFunction implements Function1 {
   public final Function1 keyFunction;
   public final List items;

   public AppListItemKeyFunction(Function1 keyFunction, List items) {
      this.keyFunction = keyFunction;
      this.items = items;
   }

   public final Object invoke(int index) {
      return this.keyFunction.invoke(this.items.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return invoke(((Number) index).intValue());
   }
}
