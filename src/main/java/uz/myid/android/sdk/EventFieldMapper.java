/*
 * Turns a list of named event values into an Attributes set, one entry per field. addField picks
 * the attribute key type from the first non-null slot of a value, checked in the order string,
 * boolean, long, double, then array. Arrays go to addFields, which picks one element type from the
 * first element and maps every element through the matching getter. The mapper holds no state, so
 * the single shared instance can be reused.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public final class EventFieldMapper {
    public static final EventFieldMapper INSTANCE = new EventFieldMapper();

    public static EventFieldMapper getInstance() {
        return INSTANCE;
    }

    /**
     * Each field is passed to addField in list order, and the builder is built once at the end.
     */
    public Attributes buildEvent(List<EventField> list) {
        ImmutableIndexBuilder attributesBuilder = Attributes.builder();
        for (EventField eventField : list) {
            addField(attributesBuilder, eventField.name, eventField.value);
        }
        return attributesBuilder.build();
    }

    /**
     * Elements are read through getBooleanValue without a type check, so an element holding
     * another kind adds null at its position; the same holds for the three sibling methods.
     */
    public static List booleanValues(List list) {
        List arrayList = new ArrayList<>(list.size());
        for (EventValue eventValue : (List<EventValue>) list) {
            arrayList.add(getBooleanValue(eventValue));
        }
        return arrayList;
    }

    public static List doubleValues(List list) {
        List arrayList = new ArrayList<>(list.size());
        for (EventValue eventValue : (List<EventValue>) list) {
            arrayList.add(getDoubleValue(eventValue));
        }
        return arrayList;
    }

    public static List longValues(List list) {
        List arrayList = new ArrayList<>(list.size());
        for (EventValue eventValue : (List<EventValue>) list) {
            arrayList.add(getLongValue(eventValue));
        }
        return arrayList;
    }

    public static List stringValues(List list) {
        List arrayList = new ArrayList<>(list.size());
        for (EventValue eventValue : (List<EventValue>) list) {
            arrayList.add(getStringValue(eventValue));
        }
        return arrayList;
    }

    // The element type of an array is taken from its first value
    public static void addFields(ImmutableIndexBuilder builder, String str, EventPayload eventPayload) {
        List eventValuesList = eventPayload.values;
        // get(0) needs a non-empty list; an empty array value fails here before any key is added.
        EventValue eventValue = (EventValue) eventValuesList.get(0);
        // Example: if the first element holds "a", the whole list becomes a string array, and a
        // later element holding only a long becomes null in it.
        if (eventValue.stringValue != null) {
            builder.put(AttributeKey.stringArrayKey(str), stringValues(eventValuesList));
            return;
        }
        if (eventValue.boolValue != null) {
            builder.put(AttributeKey.booleanArrayKey(str), booleanValues(eventValuesList));
            return;
        }
        if (eventValue.longValue != null) {
            builder.put(AttributeKey.longArrayKey(str), longValues(eventValuesList));
            return;
        }
        if (eventValue.doubleValue != null) {
            builder.put(AttributeKey.doubleArrayKey(str), doubleValues(eventValuesList));
            return;
        }
        // Reached when the first element has no scalar slot set, for example a nested array; this
        // method adds no key in that case.
        com.appsflyer.internal.v.a();
    }

    public static void addField(ImmutableIndexBuilder builder, String str, EventValue eventValue) {
        // The check order sets precedence: a value with both a string and a long set is stored as
        // a string.
        if (eventValue.stringValue != null) {
            builder.put(AttributeKey.stringKey(str), eventValue.stringValue);
            return;
        }
        if (eventValue.boolValue != null) {
            builder.put(AttributeKey.booleanKey(str), eventValue.boolValue);
            return;
        }
        if (eventValue.longValue != null) {
            builder.put(AttributeKey.longKey(str), eventValue.longValue);
            return;
        }
        if (eventValue.doubleValue != null) {
            builder.put(AttributeKey.doubleKey(str), eventValue.doubleValue);
            return;
        }
        // An array is used only when all four scalar slots are null.
        EventPayload arrayValue = eventValue.arrayValue;
        if (arrayValue != null) {
            addFields(builder, str, arrayValue);
            return;
        }
        // A value with every slot null still yields an attribute, stored as an empty string under
        // a string key.
        builder.put(AttributeKey.stringKey(str), "");
    }

    public static String getStringValue(EventValue eventValue) {
        return eventValue.stringValue;
    }

    public static Long getLongValue(EventValue eventValue) {
        return eventValue.longValue;
    }

    public static Boolean getBooleanValue(EventValue eventValue) {
        return eventValue.boolValue;
    }

    public static Double getDoubleValue(EventValue eventValue) {
        return eventValue.doubleValue;
    }
}
