/*
 * Base for read-only list iterators: a subclass reads elements and moves cursor through setCursor,
 * while this class answers hasNext, hasPrevious and the index queries from cursor and size, and
 * rejects every mutating call.
 */
package uz.myid.android.sdk;

import java.util.ListIterator;

public abstract class BoundedListIterator implements ListIterator, ReadOnlyMarker {
   /**
    * Index that the next call to next would read; previous reads cursor - 1.
    */
   public int cursor;
   public int size;

   public BoundedListIterator(int cursor, int size) {
      this.cursor = cursor;
      this.size = size;
   }

   @Override
   public void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Subclasses call this before reading at cursor; once cursor has reached size, it reports the
    * missing element through EmptyCollectionErrors.
    */
   public final void checkNext() {
      if (!this.hasNext()) {
         EmptyCollectionErrors.throwNoSuchElement();
      }

   }

   public final void checkPrevious() {
      if (!this.hasPrevious()) {
         EmptyCollectionErrors.throwNoSuchElement();
      }

   }

   public final int getCursor() {
      return this.cursor;
   }

   public final int getSize() {
      return this.size;
   }

   @Override
   public boolean hasNext() {
      boolean result;
      // With size 3, cursors 0 to 2 give true and cursor 3 gives false.
      if (this.cursor < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasPrevious() {
      boolean result;
      if (this.cursor > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int nextIndex() {
      return this.cursor;
   }

   @Override
   public int previousIndex() {
      // Cursor 0 yields -1, which marks that no previous element exists.
      return this.cursor - 1;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void set(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * There is no bounds check here, so callers must keep the cursor between 0 and size.
    */
   public final void setCursor(int cursor) {
      this.cursor = cursor;
   }

   public final void setSize(int size) {
      this.size = size;
   }
}
