/*
 * Abstract list base where subclasses supply count and removeAt. The final size and remove(int)
 * forward to them, so subclasses cannot override those two directly.
 */
package uz.myid.android.sdk;

import java.util.AbstractList;
import java.util.List;

public abstract class ArrayLikeList extends AbstractList implements List, MutableListMarker {
    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }

    public abstract Object removeAt(int i);
}
