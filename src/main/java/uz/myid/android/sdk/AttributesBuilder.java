/*
 * Collects typed attribute key/value pairs in a flat list and turns them into a SortedEntryMap on
 * build. Keys typed VALUE whose value is an AnyValue are unpacked. Scalars are re-added under a
 * key of the matching primitive type. Arrays whose elements all share one primitive type become
 * typed list attributes. Anything else is stored as the raw AnyValue under the original key.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class AttributesBuilder implements AttributesSink {
    /**
     * Flat pair layout: even indices hold ComponentEntry keys and odd indices hold their values.
     * Entries are only ever added two at a time, which build relies on.
     */
    public final List entries = new ArrayList();

    /**
     * Picks the typed-array kind for a list of AnyValue elements. An empty list, or one mixing
     * element types, falls back to VALUE; for example [STRING, STRING] gives STRING_ARRAY while
     * [STRING, LONG] gives VALUE. Nested arrays, key-value lists, bytes and empty elements also
     * map to VALUE.
     */
    public static AttributeValueType inferArrayType(List value) {
        if (value.isEmpty()) {
            return AttributeValueType.VALUE;
        }
        ValueType firstType = ((AnyValue) value.get(0)).getType();
        for (AnyValue item : (List<AnyValue>) value) {
            if (item.getType() != firstType) {
                return AttributeValueType.VALUE;
            }
        }
        switch (firstType) {
            case STRING:
                return AttributeValueType.STRING_ARRAY;
            case BOOLEAN:
                return AttributeValueType.BOOLEAN_ARRAY;
            case DOUBLE:
                return AttributeValueType.DOUBLE_ARRAY;
            case LONG:
                return AttributeValueType.LONG_ARRAY;
            case ARRAY:
            case EMPTY:
            case KEY_VALUE_LIST:
            case BYTES:
                return AttributeValueType.VALUE;
            default:
                // Element types outside the listed cases are reported through
                // ExceptionUtils.throwIllegalArgument.
                ExceptionUtils.throwIllegalArgument("Unsupported element type: ", firstType);
                return null;
        }
    }

    @Override
    public ParamMap build() {
        // A list holding exactly one pair with a non-null key goes straight to the SortedEntryMap
        // constructor; empty or longer lists go through fromKeyValues.
        if (entries.size() == 2 && entries.get(0) != null) {
            return new SortedEntryMap(entries.toArray());
        }
        return SortedEntryMap.fromKeyValues(entries.toArray());
    }

    @Override
    public AttributesSink addAttribute(ComponentEntry key, Object value) {
        // Null keys, keys with an empty name and null values are ignored, so a half-filled pair is
        // never stored.
        if (key == null || key.getKey().isEmpty() || value == null) {
            return this;
        }

        // Expand AnyValue values given for VALUE-typed keys into typed attributes
        if (key.getType() == AttributeValueType.VALUE && value instanceof AnyValue) {
            addTypedValue(key, (AnyValue) value);
            return this;
        }

        entries.add(key);
        entries.add(value);
        return this;
    }

    /**
     * Re-adds an AnyValue under a key of its concrete type with the same name. For example, a LONG
     * AnyValue holding 5 under VALUE key "n" is passed on as longKey("n") with 5. Each typed
     * re-add goes back through addAttribute, so its null and empty-name checks apply again.
     */
    public final void addTypedValue(ComponentEntry key, AnyValue anyValue) {
        String keyName = key.getKey();
        switch (anyValue.getType()) {
            case STRING:
                addAttribute(ComponentEntry.stringKey(keyName), (String) anyValue.getValue());
                break;
            case LONG:
                addAttribute(ComponentEntry.longKey(keyName), (Long) anyValue.getValue());
                break;
            case DOUBLE:
                addAttribute(ComponentEntry.doubleKey(keyName), (Double) anyValue.getValue());
                break;
            case BOOLEAN:
                addAttribute(ComponentEntry.booleanKey(keyName), (Boolean) anyValue.getValue());
                break;
            case ARRAY:
                List list = (List) anyValue.getValue();
                AttributeValueType arrayType = inferArrayType(list);
                switch (arrayType) {
                    case STRING_ARRAY:
                        List stringList = new ArrayList(list.size());
                        for (AnyValue item : (List<AnyValue>) list) {
                            stringList.add((String) item.getValue());
                        }
                        addAttribute(ComponentEntry.stringArrayKey(keyName), stringList);
                        break;
                    case LONG_ARRAY:
                        List longList = new ArrayList(list.size());
                        for (AnyValue item : (List<AnyValue>) list) {
                            longList.add((Long) item.getValue());
                        }
                        addAttribute(ComponentEntry.longArrayKey(keyName), longList);
                        break;
                    case DOUBLE_ARRAY:
                        List doubleList = new ArrayList(list.size());
                        for (AnyValue item : (List<AnyValue>) list) {
                            doubleList.add((Double) item.getValue());
                        }
                        addAttribute(ComponentEntry.doubleArrayKey(keyName), doubleList);
                        break;
                    case BOOLEAN_ARRAY:
                        List boolList = new ArrayList(list.size());
                        for (AnyValue item : (List<AnyValue>) list) {
                            boolList.add((Boolean) item.getValue());
                        }
                        addAttribute(ComponentEntry.booleanArrayKey(keyName), boolList);
                        break;
                    // Mixed or non-primitive arrays keep the original VALUE key and the raw
                    // AnyValue.
                    case VALUE:
                        entries.add(key);
                        entries.add(anyValue);
                        break;
                    case EXTENDED_ATTRIBUTES:
                        entries.add(key);
                        entries.add(anyValue);
                        break;
                    default:
                        ExceptionUtils.throwIllegalArgument("Unexpected array attribute type: ", arrayType);
                }
                break;
            case KEY_VALUE_LIST:
            case BYTES:
            case EMPTY:
                // Key-value lists, byte values and empty values are stored unchanged under the
                // original key.
                entries.add(key);
                entries.add(anyValue);
                break;
        }
    }
}
