package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Content-type function for the carousel items. Every index maps to null, and an index outside the
 * list throws.
 */
public final class IndexedItemGetter implements Function1 {
   public final List entries;

   public IndexedItemGetter(List entries) {
      this.entries = entries;
   }

   // Reads the entry at the index; no content type is assigned
   public final Object contentType(int index) {
      this.entries.get(index);
      return null;
   }

   @Override
   public Object invoke(Object index) {
      return this.contentType(((Number) index).intValue());
   }
}
