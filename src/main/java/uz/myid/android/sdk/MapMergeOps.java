/*
 * Map-field operations over FrozenLinkedHashMap that take untyped arguments and cast them in each
 * method. merge copies a frozen destination before writing into it, while toImmutable freezes the
 * given map in place.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class MapMergeOps implements SchemaBase {

    public static int sumEntries(int fieldNumber, Object mapField, Object metadataObj) {
        FrozenLinkedHashMap map = (FrozenLinkedHashMap) mapField;
        EntrySizeCalculator metadata = (EntrySizeCalculator) metadataObj;
        // An empty map totals 0 without consulting the size calculator.
        if(map.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for(Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Each entry's size comes from the calculator together with the field number; for
            // example, entries sized 5 and 7 give 12.
            sum += metadata.sizeOf(fieldNumber, entry.getKey(), entry.getValue());
        }
        return sum;
    }

    public static FrozenLinkedHashMap mergeMaps(Object primaryValue, Object secondaryValue) {
        FrozenLinkedHashMap map = (FrozenLinkedHashMap) primaryValue;
        FrozenLinkedHashMap sourceMap = (FrozenLinkedHashMap) secondaryValue;
        if(!sourceMap.isEmpty()) {
            if(!map.isMutable()) {
                // Because of this copy, the caller must keep the returned map, which may differ
                // from primaryValue. An empty source returns primaryValue untouched, even if it is
                // frozen.
                map = map.copyMutable();
            }
            map.addAllChecked(sourceMap);
        }
        return map;
    }

    @Override
    public EntrySizeCalculator.Builder newBuilder(Object metadata) {
        return ((EntrySizeCalculator) metadata).newBuilder();
    }

    @Override
    public Map asMap(Object mapField) {
        return (FrozenLinkedHashMap) mapField;
    }

    @Override
    public Map asMutableMap(Object mapField) {
        return (FrozenLinkedHashMap) mapField;
    }

    @Override
    public Object newMapField(Object mapField) {
        // The argument is ignored; each call returns a new mutable copy of the shared empty map.
        return FrozenLinkedHashMap.getEmpty().copyMutable();
    }

    @Override
    public Object merge(Object destMap, Object srcMap) {
        return mergeMaps(destMap, srcMap);
    }

    @Override
    public int entriesSize(int number, Object key, Object value) {
        // Forwards key as the map and value as the size calculator.
        return sumEntries(number, key, value);
    }

    @Override
    public Object toImmutable(Object mapField) {
        ((FrozenLinkedHashMap) mapField).makeImmutable();
        return mapField;
    }

    @Override
    public boolean isImmutable(Object mapField) {
        return !((FrozenLinkedHashMap) mapField).isMutable();
    }
}
