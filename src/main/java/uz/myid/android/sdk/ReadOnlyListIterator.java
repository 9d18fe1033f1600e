/*
 * Makes a ListIterator read-only: add and set are final and always throw
 * UnsupportedOperationException.
 */
package uz.myid.android.sdk;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
   @Override
   public final void add(Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void set(Object e) {
      throw new UnsupportedOperationException();
   }
}
