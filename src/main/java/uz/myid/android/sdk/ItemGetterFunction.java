package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Lazy list key/type lookup for an item index; gives no explicit value.
public final class ItemGetterFunction implements Function1 {
   public final List items;

   public ItemGetterFunction(List items) {
      this.items = items;
   }

   /**
    * List.get throws IndexOutOfBoundsException for an index outside 0..size-1; the value it
    * returns is discarded.
    */
   public final Object getItem(int index) {
      items.get(index);
      return null;
   }

   @Override
   public Object invoke(Object var1) {
      return this.getItem(((Number) var1).intValue());
   }
}
