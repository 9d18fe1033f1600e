/*
 * Contract for a map that links each key to a collection of values rather than to a single value.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiValueMap {
    Map asMap();

    Collection get(Object key);

    Set keySet();

    boolean put(Object key, Object value);
}
