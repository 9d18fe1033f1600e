/*
 * Mutable map entry that keeps its own value and writes every setValue back to its owner.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class WritableMapEntry extends ReadOnlyEntry implements Map.Entry, MutableEntryMarker {
   public final EntryIterator owner;
   /**
    * Holds the current value, starting as the constructor's value. getValue reads it, not the base
    * class's value.
    */
   public Object value;

   public WritableMapEntry(EntryIterator owner, Object key, Object value) {
      super(key, value);
      this.owner = owner;
      this.value = value;
   }

   /**
    * Changes only the local copy; the owner is not told.
    */
   public void storeValue(Object value) {
      this.value = value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public Object setValue(Object newValue) {
      Object previous = this.getValue();
      this.storeValue(newValue);
      // Writes back through the owner with the new value, so the owning collection sees the
      // change. The old value is returned.
      this.owner.insertEntry(this.getKey(), newValue);
      return previous;
   }
}
