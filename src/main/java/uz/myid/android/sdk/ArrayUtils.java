/*
 * Appends into arrays used as growable buffers: the caller tracks the used count m and must keep
 * the returned array, which may be a new, larger copy.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Array;

public abstract class ArrayUtils {
    public static int[] append(int[] array, int m, int element) {
        if (m + 1 > array.length) {
            int[] newArray = new int[grow(m)];
            System.arraycopy(array, 0, newArray, 0, m);
            array = newArray;
        }
        array[m] = element;
        return array;
    }

    public static Object[] append(Object[] array, int m, Object element) {
        if (m + 1 > array.length) {
            // Creates the new array with the old array's runtime component type, so the result can
            // be cast back to the caller's array type.
            Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), grow(m));
            System.arraycopy(array, 0, newArray, 0, m);
            array = newArray;
        }
        array[m] = element;
        return array;
    }

    /**
     * Small sizes grow to 8 and larger ones double, e.g. m = 3 gives 8 and m = 10 gives 20, so
     * slot m always fits.
     */
    public static int grow(int size) {
        if (size <= 4) {
            return 8;
        }
        return size * 2;
    }
}
