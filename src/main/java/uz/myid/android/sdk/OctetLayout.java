/*
 * Map iterator over a MapNode that gives its base class an array of eight fresh NodeIterator
 * instances.
 */
package uz.myid.android.sdk;

public final class OctetLayout extends MapIteratorBase {
    public OctetLayout(MapNode workerRegistry) {
        super(workerRegistry, new PersistentMapIterator[]{new NodeIterator(), new NodeIterator(), new NodeIterator(), new NodeIterator(), new NodeIterator(), new NodeIterator(), new NodeIterator(), new NodeIterator()});
    }
}
