/*
 * Filters lists of arbitrary objects by comparing named values against string rules, and narrows
 * or clears String[] permissions fields by reflection. applyFilters reads each item's value
 * through getFieldValue, which tries a map key, then a declared field, then a public getter.
 * matchesOperator then fans arrays and Iterables out to matchesString, which dispatches on the
 * operator's position to string, regex (matchesRegex) or numeric (compareNumeric) checks. The
 * permission methods write changed arrays back into the given objects, so callers see those
 * objects mutated. Exceptions these methods catch are logged through TrackerLog and become a false
 * match or a dropped item.
 */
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
     * Keeps an item as soon as any one filter matches, so filters combine with OR and each item is
     * added at most once. A null or empty filter array yields an empty list, not the input. A
     * filter whose field value or filter value is null is skipped, and one that throws is logged
     * before the next filter is tried.
     */
    public static List applyFilters(List list, VariableFilter[] filters) {
        if (filters == null || filters.length == 0) {
            return Collections.EMPTY_LIST;
        }
        ArrayList kept = new ArrayList();
        for (Object item : list) {
            int length = filters.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    VariableFilter variableFilter = filters[i];
                    try {
                        Object fieldValue = getFieldValue(variableFilter.getField(), item);
                        if (fieldValue != null) {
                            String value = variableFilter.getValue();
                            if (value != null && matchesOperator(fieldValue, variableFilter.getOperator(), value)) {
                                kept.add(item);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        TrackerLog.error("FilterEngine", "Error applying filter: " + variableFilter.getField(), e);
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return kept;
    }

    // Comparison codes: 1 = less, 2 = less or equal, 3 = greater, 4 = greater or equal.
    public static boolean compareNumeric(String value, int code, String filterValue) {
        // Both strings are parsed as BigDecimal, so "1.0" and "1.00" compare equal and large
        // values do not overflow. If either string fails to parse, the error is logged and the
        // result is false. Example: value "10", code 3, filter "9.5" gives compareTo 1, so the
        // result is true.
        BigDecimal valueNumber;
        BigDecimal filterNumber;
        try {
            valueNumber = new BigDecimal(value);
        } catch (NumberFormatException e) {
            TrackerLog.error("FilterEngine", "Invalid numeric value for filter comparison: " + value, e);
            valueNumber = null;
        }
        try {
            filterNumber = new BigDecimal(filterValue);
        } catch (NumberFormatException e) {
            TrackerLog.error("FilterEngine", "Invalid numeric value for filter comparison: " + filterValue, e);
            filterNumber = null;
        }
        if (valueNumber != null && filterNumber != null) {
            int comparison = valueNumber.compareTo(filterNumber);
            // codeIndex shifts the 1-based code to 0-based; codes above 4 fall through to false.
            int codeIndex = code - 1;
            if (code != 0) {
                if (codeIndex == 0) {
                    return comparison < 0;
                }
                if (codeIndex == 1) {
                    return comparison <= 0;
                }
                if (codeIndex == 2) {
                    return comparison > 0;
                }
                if (codeIndex == 3) {
                    return comparison >= 0;
                }
                return false;
            }
            throw null;
        }
        return false;
    }

    /**
     * A Map item gives its value's toString, or null when the key is absent. Any other item gives
     * the raw value of a field declared on its own class; getDeclaredField does not see inherited
     * fields. Failing that, the value comes from a public no-argument getter named get plus the
     * capitalized name.
     */
    public static Object getFieldValue(String fieldName, Object item) {
        try {
            if (item instanceof Map) {
                Map map = (Map) item;
                Object mapValue = map.get(fieldName);
                if (mapValue != null) {
                    return mapValue.toString();
                }
                return null;
            }
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(item);
        } catch (NoSuchFieldException unused) {
            try {
                // Example: "userName" becomes getUserName. An empty name makes charAt(0) throw,
                // which is caught below, logged as field not found and gives null.
                String getterName = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
                Method getter = item.getClass().getMethod(getterName, new Class[0]);
                return getter.invoke(item, new Object[0]);
            } catch (Exception unused2) {
                TrackerLog.warn("FilterEngine", "Field not found: " + fieldName + " in " + item.getClass().getSimpleName());
                return null;
            }
        } catch (Exception e) {
            TrackerLog.error("FilterEngine", "Error getting field value: " + fieldName, e);
            return null;
        }
    }

    /**
     * Arrays and Iterables are matched element by element. For the negated operators (positions 3,
     * 4, 7, 8, 11, 12, 15, 16, 19 and 20, the "not" forms in matchesString), every element must
     * pass, with null read as the empty string. For all other operators, one non-null passing
     * element is enough. Anything else is compared through String.valueOf.
     */
    public static boolean matchesOperator(Object value, FilterOperator filterOperator, String filterValue) {
        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            // An empty array matches only the negated operators, the same outcome the element
            // loops give an empty Iterable.
            if (length == 0) {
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
                        // Example: elements "a" and "b" with not-equals and filter "a" fail on
                        // "a", so the whole match is false; plain equals on the same input returns
                        // true at "a".
                        for (int i = 0; i < length; i++) {
                            Object element = Array.get(value, i);
                            if (!matchesString(element != null ? String.valueOf(element) : "", filterOperator, filterValue)) {
                                return false;
                            }
                        }
                        return true;
                    default:
                        for (int i = 0; i < length; i++) {
                            Object element = Array.get(value, i);
                            if (element != null && matchesString(String.valueOf(element), filterOperator, filterValue)) {
                                return true;
                            }
                        }
                        break;
                }
            }
            return false;
        }
        if (value instanceof Iterable) {
            Iterable iterable = (Iterable) value;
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
                        Object element = it.next();
                        if (!matchesString(element != null ? String.valueOf(element) : "", filterOperator, filterValue)) {
                            return false;
                        }
                    }
                    return true;
                default:
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        Object element = it2.next();
                        if (element != null && matchesString(String.valueOf(element), filterOperator, filterValue)) {
                            return true;
                        }
                    }
                    return false;
            }
        }
        return matchesString(String.valueOf(value), filterOperator, filterValue);
    }

    public static boolean matchesRegex(String input, String regex, boolean ignoreCase, boolean expectMatch) {
        try {
            // matches() needs the whole input to match, and expectMatch
            // false inverts the result. An invalid pattern gives false in both senses.
            return expectMatch == (ignoreCase ? Pattern.compile(regex, Pattern.CASE_INSENSITIVE) : Pattern.compile(regex)).matcher(input).matches();
        } catch (PatternSyntaxException e) {
            TrackerLog.error("FilterEngine", "Invalid regex pattern: " + regex, e);
            return false;
        }
    }

    /**
     * Dispatches on ordinal()+1, so the cases depend on the declaration order of FilterOperator's
     * constants. Positions 1 to 20 come in pairs of a case-sensitive and a case-insensitive form,
     * and positions 21 to 24 map to compareNumeric codes 1 to 4.
     */
    public static boolean matchesString(String value, FilterOperator filterOperator, String filterValue) {
        // Lowercasing uses Locale.ROOT so the case-insensitive checks do not vary with the
        // device's default locale.
        Locale locale = Locale.ROOT;
        switch (filterOperator.ordinal() + 1) {
            case 1:
                return value.equals(filterValue);
            case 2:
                return value.equalsIgnoreCase(filterValue);
            case 3:
                return !value.equals(filterValue);
            case 4:
                return !value.equalsIgnoreCase(filterValue);
            case 5:
                return value.contains(filterValue);
            case 6:
                return value.toLowerCase(locale).contains(filterValue.toLowerCase(locale));
            case 7:
                return !value.contains(filterValue);
            case 8:
                return !value.toLowerCase(locale).contains(filterValue.toLowerCase(locale));
            case 9:
                return value.startsWith(filterValue);
            case 10:
                return value.toLowerCase(locale).startsWith(filterValue.toLowerCase(locale));
            case 11:
                return !value.startsWith(filterValue);
            case 12:
                return !value.toLowerCase(locale).startsWith(filterValue.toLowerCase(locale));
            case 13:
                return value.endsWith(filterValue);
            case 14:
                return value.toLowerCase(locale).endsWith(filterValue.toLowerCase(locale));
            case 15:
                return !value.endsWith(filterValue);
            case 16:
                return !value.toLowerCase(locale).endsWith(filterValue.toLowerCase(locale));
            case 17:
                return matchesRegex(value, filterValue, false, true);
            case 18:
                return matchesRegex(value, filterValue, true, true);
            case 19:
                return matchesRegex(value, filterValue, false, false);
            case 20:
                return matchesRegex(value, filterValue, true, false);
            case 21:
                return compareNumeric(value, 1, filterValue);
            case 22:
                return compareNumeric(value, 2, filterValue);
            case 23:
                return compareNumeric(value, 3, filterValue);
            case 24:
                return compareNumeric(value, 4, filterValue);
            // Any other position logs a warning and never matches.
            default:
                TrackerLog.warn("FilterEngine", "Unknown operator: " + filterOperator);
                return false;
        }
    }

    /**
     * Replaces each item's String[] permissions field with an empty array in place and returns the
     * items in their original order. An item without such a field, or whose field holds something
     * other than a String[], is kept untouched. An item whose reflective access throws anything
     * else is logged and left out. An empty input gives an empty list.
     */
    public static List clearPermissions(List list) {
        if (list.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList kept = new ArrayList();
        for (Object app : list) {
            try {
                Field field = app.getClass().getDeclaredField("permissions");
                field.setAccessible(true);
                if (field.get(app) instanceof String[]) {
                    field.set(app, new String[0]);
                }
                kept.add(app);
            } catch (NoSuchFieldException unused) {
                kept.add(app);
            } catch (Exception e) {
                TrackerLog.error("FilterEngine", "Error clearing permissions for app: " + e.getMessage(), e);
            }
        }
        return kept;
    }

    /**
     * Narrows each item's String[] permissions field to the entries found in allowedPermissions,
     * keeping their order and any repeats. Only items left with at least one entry are returned.
     * Items lacking the field, or whose field is not a String[], are dropped; a missing field is
     * logged through the general catch. A null or empty allowed list drops every item.
     */
    public static List filterByPermissions(List list, String[] allowedPermissions) {
        if (allowedPermissions == null || allowedPermissions.length == 0) {
            return Collections.EMPTY_LIST;
        }
        ArrayList kept = new ArrayList();
        for (Object app : list) {
            try {
                Field field = app.getClass().getDeclaredField("permissions");
                field.setAccessible(true);
                Object permissions = field.get(app);
                if (permissions instanceof String[]) {
                    String[] appPermissions = (String[]) permissions;
                    ArrayList matched = new ArrayList();
                    // Example: permissions [A, null, B, A] with allowed [A] become [A, A], because
                    // null entries are skipped.
                    for (String permission : appPermissions) {
                        if (permission != null) {
                            int length = allowedPermissions.length;
                            int i = 0;
                            while (true) {
                                if (i < length) {
                                    if (permission.equals(allowedPermissions[i])) {
                                        matched.add(permission);
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    // With no match, the field keeps its old value and the item is not returned.
                    String[] filtered = matched.isEmpty() ? null : (String[]) matched.toArray(new String[0]);
                    if (filtered != null && filtered.length > 0) {
                        field.set(app, filtered);
                        kept.add(app);
                    }
                }
            } catch (Exception e) {
                TrackerLog.error("FilterEngine", "Error filtering permissions for app: " + e.getMessage(), e);
            }
        }
        return kept;
    }
}
