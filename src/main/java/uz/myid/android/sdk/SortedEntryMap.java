/*
 * A sorted key-value map of ComponentEntry keys that also serves as a ParamMap. fromKeyValues
 * builds it in key order, and toAttributes converts it into EntryAttributes, caching the result.
 */
package uz.myid.android.sdk;

import java.util.Comparator;
import java.util.function.BiConsumer;

public final class SortedEntryMap extends KeyValueArrayMap implements ParamMap {
    /**
     * Orders entries by their getKey() value.
     */
    public static final Comparator KEY_COMPARATOR = Comparator.comparing(ComponentEntry::getKey);
    public static final ParamMap EMPTY = ParamMap.builder().build();
    public EntryAttributes cachedIndex;

    public SortedEntryMap(Object[] data, Comparator comparator) {
        super(data, comparator);
    }

    /**
     * data holds key, value pairs, so only even indexes are read as keys. A key whose getKey() is
     * empty is set to null in the caller's own array, while its value slot is left unchanged.
     */
    public static ParamMap fromKeyValues(Object... data) {
        // Entries with an empty key are dropped
        for (int i = 0; i < data.length; i += 2) {
            ComponentEntry entry = (ComponentEntry) data[i];
            if (entry != null && entry.getKey().isEmpty()) {
                data[i] = null;
            }
        }
        return new SortedEntryMap(data, KEY_COMPARATOR);
    }

    @Override
    public EntryAttributes toAttributes() {
        // The first call builds the attributes and stores them in cachedIndex, and later calls
        // return that stored result. Entries whose toAttributeKey() is null are left out.
        EntryAttributes attributes = this.cachedIndex;
        if (attributes == null) {
            ImmutableIndexBuilder builder = EntryAttributes.builder();
            forEach((BiConsumer<ComponentEntry, Object>) (componentEntry, value) -> {
                EntryAttributeKey attributeKey = componentEntry.toAttributeKey();
                if (attributeKey != null) {
                    builder.put(attributeKey, value);
                }
            });
            attributes = builder.build();
            this.cachedIndex = attributes;
        }
        return attributes;
    }

    public SortedEntryMap(Object[] data) {
        super(data);
    }
}
