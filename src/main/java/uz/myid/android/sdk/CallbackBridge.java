/*
 * Static forwarding layer: each method hands its map, flag and action unchanged to the fetcher for
 * that map type, ChunkedFetcher for IndexedMap and HashMap, LongChunkedFetcher for LongKeyedMap.
 */
package uz.myid.android.sdk;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public abstract class CallbackBridge {
    public static final void applyToIndexedMap(IndexedMap map, boolean flag, Function1 action) {
        ChunkedFetcher.fetchIndexedMap(map, flag, action);
    }

    public static final void applyToMap(HashMap map, boolean flag, Function1 action) {
        ChunkedFetcher.fetchHashMap(map, flag, action);
    }

    public static final void applyToLongKeyedMap(LongKeyedMap map, boolean flag, Function1 action) {
        LongChunkedFetcher.fetchLongKeyedMap(map, flag, action);
    }
}
