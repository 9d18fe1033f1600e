package uz.myid.android.sdk;

import java.lang.reflect.Array;

public abstract class ArrayResizer {
    // Allocates a new array of the same component type when too small; otherwise marks the end with null.
    public static Object[] resizeArray(Object[] objArr, int i) {
        if (objArr.length < i) {
            // The larger array holds only nulls. No elements are copied from objArr.
            return (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        if (objArr.length > i) {
            // When the array is longer, a null just past slot i-1 marks where the contents end.
            objArr[i] = null;
        }
        return objArr;
    }
}
