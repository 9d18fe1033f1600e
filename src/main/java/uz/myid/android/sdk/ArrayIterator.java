/*
 * Read-only iterator that walks an array from front to back, using index as its cursor.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, KMappedMarker {
   public int index;
   public final Object[] array;

   public ArrayIterator(Object[] array) {
      this.array = array;
   }

   @Override
   public boolean hasNext() {
      return this.index < this.array.length;
   }

   @Override
   public Object next() {
      // array[index++] increments the cursor before the access fails, so the decrement puts it
      // back. For example, with length 2 the index returns to 2 before Failures.fail is called.
      try {
         return this.array[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         --this.index;
         Failures.fail(e.getMessage());
         return null;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
