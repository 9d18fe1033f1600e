/*
 * Base iterator that forwards hasNext and remove to a wrapped iterator and leaves next to
 * subclasses.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public abstract class DelegatingIterator implements Iterator {
    public final Iterator delegate;

    public DelegatingIterator(Iterator delegate) {
        // A null delegate is reported through ErrorReporter.fail. If fail returns, the throw null
        // after it raises a NullPointerException.
        if (delegate == null) {
            ErrorReporter.fail("Iterator must not be null");
            throw null;
        }
        this.delegate = delegate;
    }

    public Iterator getDelegate() {
        return delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
