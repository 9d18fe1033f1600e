/*
 * Looks up a key that must be present: a LazyMap answers through getValueOrDefault, while other
 * maps return a stored null but throw NoSuchElementException when containsKey is false.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.NoSuchElementException;

public class MapUtils {
   public static final Object getValueOrThrow(Map map, Object key) {
      if (map instanceof LazyMap) {
         return ((LazyMap) map).getValueOrDefault(key);
      } else {
        Object v = map.get(key);
         if (v == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
         } else {
            return v;
         }
      }
   }
}
