/*
 * Adapts a collection whose size comes from the abstract getSize, which size() always forwards to.
 */
package uz.myid.android.sdk;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, CollectionMarker {

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();
}
