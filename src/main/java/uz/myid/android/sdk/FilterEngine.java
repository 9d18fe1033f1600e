package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.FilterOperator;
import ai.renteria.tracker.core.model.VariableFilter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEngine {
    /**
     * Keeps an item when any one filter matches it, so filters combine with OR and each item is
     * added at most once. With no filters nothing is kept and the shared immutable empty list is
     * returned.
     */
    public static List applyFilters(List list, VariableFilter[] filters) {
        if (filters == null || filters.length == 0) {
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            int length = filters.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    VariableFilter variableFilter = filters[i];
                    try {
                        Object fieldValue = getFieldValue(variableFilter.getField(), item);
                        // A null field value or a null filter value never matches; the next filter
                        // is tried instead.
                        if (fieldValue != null) {
                            String value = variableFilter.getValue();
                            if (value != null && matchesOperator(fieldValue, variableFilter.getOperator(), value)) {
                                arrayList.add(item);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // An exception from one filter is logged and the remaining filters still
                        // run for this item.
                        TrackerLog.error("FilterEngine", "Error applying filter: " + variableFilter.getField(), e);
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return arrayList;
    }

    // Comparison codes: 1 = less, 2 = less or equal, 3 = greater, 4 = greater or equal.
    public static boolean compareNumeric(String str, int i, String str2) {
        BigDecimal bigDecimal;
        BigDecimal bigDecimal2;
        try {
            bigDecimal = new BigDecimal(str);
        } catch (NumberFormatException e) {
            TrackerLog.error("FilterEngine", "Invalid numeric value for filter comparison: " + str, e);
            bigDecimal = null;
        }
        try {
            bigDecimal2 = new BigDecimal(str2);
        } catch (NumberFormatException e2) {
            TrackerLog.error("FilterEngine", "Invalid numeric value for filter comparison: " + str2, e2);
            bigDecimal2 = null;
        }
        // If either side fails to parse, the result is false. compareTo ignores scale, so "2.0"
        // and "2" compare equal. Codes above 4 also give false.
        if (bigDecimal != null && bigDecimal2 != null) {
            int comparison = bigDecimal.compareTo(bigDecimal2);
            int i2 = i - 1;
            if (i != 0) {
                if (i2 == 0) {
                    return comparison < 0;
                }
                if (i2 == 1) {
                    return comparison <= 0;
                }
                if (i2 == 2) {
                    return comparison > 0;
                }
                if (i2 == 3) {
                    return comparison >= 0;
                }
                return false;
            }
            throw null;
        }
        return false;
    }

    /**
     * Map items yield the value's toString, other objects the raw field value. Only fields
     * declared on the runtime class itself are found; after that a public getter is tried, such as
     * getName for "name".
     */
    public static Object getFieldValue(String str, Object obj) {
        try {
            if (obj instanceof Map) {
                Map map = (Map) obj;
                Object mapValue = map.get(str);
                if (mapValue != null) {
                    return mapValue.toString();
                }
                return null;
            }
            Field declaredField = obj.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            return declaredField.get(obj);
        } catch (NoSuchFieldException unused) {
            try {
                // An empty name fails here too and ends in the null return below.
                String getterName = "get" + Character.toUpperCase(str.charAt(0)) + str.substring(1);
                Method getter = obj.getClass().getMethod(getterName, new Class[0]);
                return getter.invoke(obj, new Object[0]);
            } catch (Exception unused2) {
                TrackerLog.warn("FilterEngine", "Field not found: " + str + " in " + obj.getClass().getSimpleName());
                return null;
            }
        } catch (Exception e) {
            TrackerLog.error("FilterEngine", "Error getting field value: " + str, e);
            return null;
        }
    }

    /**
     * For collections and arrays, negated operators must hold for every element and the others for
     * at least one. An empty collection therefore passes every negated operator and fails the
     * rest.
     */
    public static boolean matchesOperator(Object obj, FilterOperator filterOperator, String str) {
        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);
            if (length == 0) {
                // These case numbers are the negated operators in matchesString: not equal, not
                // contains, not starts with, not ends with, and regex no match.
                switch (filterOperator.ordinal() + 1) {
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 15:
                    case 16:
                    case 19:
                    case 20:
                        return true;
                }
            } else {
                switch (filterOperator.ordinal() + 1) {
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 15:
                    case 16:
                    case 19:
                    case 20:
                        for (int i = 0; i < length; i++) {
                            Object element = Array.get(obj, i);
                            // For negated operators a null element is compared as an empty string;
                            // for the others nulls are skipped.
                            if (!matchesString(element != null ? String.valueOf(element) : "", filterOperator, str)) {
                                return false;
                            }
                        }
                        return true;
                    default:
                        for (int i2 = 0; i2 < length; i2++) {
                            Object element2 = Array.get(obj, i2);
                            if (element2 != null && matchesString(String.valueOf(element2), filterOperator, str)) {
                                return true;
                            }
                        }
                        break;
                }
            }
            return false;
        }
        if (obj instanceof Iterable) {
            Iterable iterable = (Iterable) obj;
            switch (filterOperator.ordinal() + 1) {
                case 3:
                case 4:
                case 7:
                case 8:
                case 11:
                case 12:
                case 15:
                case 16:
                case 19:
                case 20:
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!matchesString(next != null ? String.valueOf(next) : "", filterOperator, str)) {
                            return false;
                        }
                    }
                    return true;
                default:
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (next2 != null && matchesString(String.valueOf(next2), filterOperator, str)) {
                            return true;
                        }
                    }
                    return false;
            }
        }
        // Any other value is compared through String.valueOf.
        return matchesString(String.valueOf(obj), filterOperator, str);
    }

    public static boolean matchesRegex(String str, String str2, boolean z, boolean z2) {
        try {
            // Flag 2 is Pattern.CASE_INSENSITIVE. matches() needs the whole input to match, and z2
            // false inverts the result. An invalid pattern gives false in both senses.
            return z2 == (z ? Pattern.compile(str2, 2) : Pattern.compile(str2)).matcher(str).matches();
        } catch (PatternSyntaxException e) {
            TrackerLog.error("FilterEngine", "Invalid regex pattern: " + str2, e);
            return false;
        }
    }

    public static boolean matchesString(String str, FilterOperator filterOperator, String str2) {
        Locale locale = Locale.ROOT;
        switch (filterOperator.ordinal() + 1) {
            case 1:
                return str.equals(str2);
            case 2:
                return str.equalsIgnoreCase(str2);
            case 3:
                return !str.equals(str2);
            case 4:
                return !str.equalsIgnoreCase(str2);
            case 5:
                return str.contains(str2);
            case 6:
                return str.toLowerCase(locale).contains(str2.toLowerCase(locale));
            case 7:
                return !str.contains(str2);
            case 8:
                return !str.toLowerCase(locale).contains(str2.toLowerCase(locale));
            case 9:
                return str.startsWith(str2);
            case 10:
                return str.toLowerCase(locale).startsWith(str2.toLowerCase(locale));
            case 11:
                return !str.startsWith(str2);
            case 12:
                return !str.toLowerCase(locale).startsWith(str2.toLowerCase(locale));
            case 13:
                return str.endsWith(str2);
            case 14:
                return str.toLowerCase(locale).endsWith(str2.toLowerCase(locale));
            case 15:
                return !str.endsWith(str2);
            case 16:
                return !str.toLowerCase(locale).endsWith(str2.toLowerCase(locale));
            case 17:
                return matchesRegex(str, str2, false, true);
            case 18:
                return matchesRegex(str, str2, true, true);
            case 19:
                return matchesRegex(str, str2, false, false);
            case 20:
                return matchesRegex(str, str2, true, false);
            case 21:
                return compareNumeric(str, 1, str2);
            case 22:
                return compareNumeric(str, 2, str2);
            case 23:
                return compareNumeric(str, 3, str2);
            case 24:
                return compareNumeric(str, 4, str2);
            default:
                TrackerLog.warn("FilterEngine", "Unknown operator: " + filterOperator);
                return false;
        }
    }

    /**
     * Empties each item's String[] permissions in place. Items without a permissions field are
     * kept unchanged; an item that hits any other reflection error is logged and dropped.
     */
    public static List clearPermissions(List list) {
        if (list.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList();
        for (Object app : list) {
            try {
                Field declaredField = app.getClass().getDeclaredField("permissions");
                declaredField.setAccessible(true);
                if (declaredField.get(app) instanceof String[]) {
                    declaredField.set(app, new String[0]);
                }
                arrayList.add(app);
            } catch (NoSuchFieldException unused) {
                arrayList.add(app);
            } catch (Exception e) {
                TrackerLog.error("FilterEngine", "Error clearing permissions for app: " + e.getMessage(), e);
            }
        }
        return arrayList;
    }

    /**
     * Narrows each item's permissions in place to entries found in allowedPermissions, keeping
     * their order and duplicates. For example, {"A","B","A"} with allowed {"A"} becomes {"A","A"}.
     * Items left with none, without a String[] value, or without the field are dropped. With no
     * allowed permissions the result is empty.
     */
    public static List filterByPermissions(List list, String[] allowedPermissions) {
        if (allowedPermissions == null || allowedPermissions.length == 0) {
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList();
        for (Object app : list) {
            try {
                Field declaredField = app.getClass().getDeclaredField("permissions");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(app);
                if (obj instanceof String[]) {
                    String[] appPermissions = (String[]) obj;
                    ArrayList matched = new ArrayList();
                    for (String str : appPermissions) {
                        // Null entries are skipped and never matched.
                        if (str != null) {
                            int length = allowedPermissions.length;
                            int i = 0;
                            while (true) {
                                if (i < length) {
                                    if (str.equals(allowedPermissions[i])) {
                                        matched.add(str);
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    String[] filtered = matched.isEmpty() ? null : (String[]) matched.toArray(new String[0]);
                    if (filtered != null && filtered.length > 0) {
                        declaredField.set(app, filtered);
                        arrayList.add(app);
                    }
                }
            } catch (Exception e) {
                TrackerLog.error("FilterEngine", "Error filtering permissions for app: " + e.getMessage(), e);
            }
        }
        return arrayList;
    }
}
