/*
 * Null checks over single elements and array prefixes that hand failures to ThrowHelper6 with the
 * offending index, plus an array copy delegated to ArrayCopies.
 */
package uz.myid.android.sdk;

public abstract class NullChecks2 {
    public static Object requireElement(Object element, int index) {
        if (element != null) {
            return element;
        }
        // Reports the index of the null element; the return after it runs only if the helper
        // returns normally.
        ThrowHelper6.throwNullElement(index);
        return null;
    }

    public static Object[] requireAllElements(Object... elements) {
        requireElements(elements, elements.length);
        return elements;
    }

    public static Object[] requireElements(Object[] elements, int count) {
        // Checks only the first count elements; a count larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; ++i) {
            requireElement(elements[i], i);
        }
        return elements;
    }

    public static Object[] copyOf(final Object[] original,
                                  final int newLength) {
        Object[] array = ArrayCopies.copyOf(original, newLength);
        return array;
    }
}
