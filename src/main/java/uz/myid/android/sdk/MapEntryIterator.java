/*
 * Iterates a flat array that stores each map entry as a key slot followed by a value slot,
 * wrapping each pair in an ObservableMapEntry tied to the backing table.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class MapEntryIterator extends BaseEntryIterator {
   public final BackingMap table;
   public MapEntryIterator(BackingMap table) {
      this.table = table;
   }

   @Override
   public Map.Entry next() {
      IteratorChecks.checkHasNext(hasRemaining());
      // Position advances by two before the reads. From position 0 it becomes 2, the key comes
      // from slot 0 and the value from slot 1.
      setPosition(getPosition() + 2);
      Object key = getEntries()[getPosition() - 2];
      Object value = getEntries()[getPosition() - 1];
      return new ObservableMapEntry(table, key, value);
   }
}
