/*
 * Iterator wrapper whose next forwards straight to getDelegate().next().
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public abstract class DelegatingIterator2 extends IteratorWrapper {
    public DelegatingIterator2(Iterator iterator) {
        super(iterator);
    }

    @Override
    public Object next() {
        return getDelegate().next();
    }
}
