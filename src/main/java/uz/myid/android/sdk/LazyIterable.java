package uz.myid.android.sdk;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

/**
 * An Iterable whose iterators are built on demand by a supplied factory. Each iterator is wrapped
 * in an IndexingIterator.
 */
public final class LazyIterable implements Iterable, KMappedMarker {
    public final Function0 iteratorFactory;

    public LazyIterable(Function0 iteratorFactory) {
        this.iteratorFactory = iteratorFactory;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        // The factory runs on every iterator call, so each traversal starts from a fresh source.
        return new IndexingIterator((Iterator) this.iteratorFactory.invoke());
    }
}
