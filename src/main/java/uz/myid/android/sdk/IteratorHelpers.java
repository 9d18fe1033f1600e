/*
 * Wraps the given Iterator in a new IndexedIterator on every call.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public class IteratorHelpers extends LegacyBaseContainer {
    public static Iterator wrap(Iterator it) {
        return new IndexedIterator(it);
    }
}
