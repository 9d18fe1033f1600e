package uz.myid.android.sdk;

import java.lang.reflect.Array;

public abstract class ArrayResizer {
    // Allocates a new array of the same component type when too small; otherwise marks the end with null.
    public static Object[] resizeArray(Object[] array, int size) {
        if (array.length < size) {
            // The larger array holds only nulls. No elements are copied from array.
            return (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        if (array.length > size) {
            // When the array is longer, a null just past slot size-1 marks where the contents end.
            array[size] = null;
        }
        return array;
    }
}
