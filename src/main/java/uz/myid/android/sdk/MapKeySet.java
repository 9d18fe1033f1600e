/*
 * Live key view of an EntryMap. Size, membership, clearing and removal act directly on the map.
 * Iteration goes through a MapKeyIterator over the same map.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.Set;

public final class MapKeySet extends BaseMutableSet implements Set, MutableSetMarker {
   public final EntryMap map;

   public MapKeySet(EntryMap map) {
      super();
      this.map = map;
   }

   public boolean add(Object element) {
      // Keys can't be added through this view; every call throws.
      throw new UnsupportedOperationException();
   }

   public int getSize() {
      return this.map.size();
   }

   public void clear() {
      this.map.clear();
   }

   public boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   public Iterator iterator() {
      return new MapKeyIterator(this.map);
   }

   public boolean remove(Object element) {
      // Checking first lets the result report whether a key was present, so removing a missing key
      // returns false and leaves the map unchanged.
      if (this.map.containsKey(element)) {
         this.map.remove(element);
         return true;
      } else {
         return false;
      }
   }
}
