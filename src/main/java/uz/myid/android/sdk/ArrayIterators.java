/*
 * Wraps an object array in an ArrayIterator through one static factory.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public abstract class ArrayIterators {
    public static final Iterator iteratorOf(Object[] array) {
        return new ArrayIterator(array);
    }
}
