/*
 * Wraps a String-keyed map, backed by an ArrayMap when built through createEmpty or copyOf. copyOf
 * copies entries key by key into a new map, so later changes to either map's keys do not reach the
 * other, though the value objects are shared. mergeFrom puts every entry of another wrapper in,
 * overwriting equal keys, and does nothing when either map is null.
 */
package uz.myid.android.sdk;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class MapBundle extends MapWrapper {
    public MapBundle(Map<String, Object> map) {
        super(map);
    }

    public static MapBundle createEmpty() {
        Map<String, Object> map = new ArrayMap<String, Object>();
        MapBundle bundle = new MapBundle(map);
        return bundle;
    }

    public static MapBundle copyOf(MapWrapper original) {
        Map<String, Object> copy = new ArrayMap<String, Object>();
        for (String key : (Set<String>) original.keys()) {
            Object value = original.get(key);
            copy.put(key, value);
        }
        MapBundle bundle = new MapBundle(copy);
        return bundle;
    }

    public void mergeFrom(MapWrapper other) {
        Map<String, Object> destination = this.map;
        if (destination == null) {
            return;
        }
        Map<String, Object> source = other.map;
        if (source == null) {
            return;
        }
        destination.putAll(source);
    }

    public void putValue(String key, Object value) {
        map.put(key, value);
    }
}
