/*
 * Hands out one ProducedSpec per integer code from a process-wide concurrent map. The first
 * request for a code creates a SimpleProducedSpec with zero, empty-list and 0L fields, so later
 * calls with the same code return that same object.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public abstract class ProducerCache implements ProducedSpec {
    public static final Map cache = new ConcurrentHashMap<>();

    public static ProducedSpec of(int code) {
        return (ProducedSpec) cache.computeIfAbsent(code, new Function<Integer, ProducedSpec>() {
            @Override // java.util.function.Function
            public final ProducedSpec apply(Integer key) {
                return new SimpleProducedSpec(key.intValue(), 0, Collections.EMPTY_LIST, 0L);
            }
        });
    }
}
