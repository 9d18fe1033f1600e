/*
 * Stateless singleton CollectionView that empties any collection bound to it and never treats two
 * keys as matching.
 */
package uz.myid.android.sdk;

public final class NoOpDiffer implements CollectionView {
    public static final NoOpDiffer INSTANCE = new NoOpDiffer();

    @Override
    public void bind(CollectionView.ReadOnlyWrapper collection) {
        collection.clear();
    }

    @Override
    public boolean matches(Object key1, Object key2) {
        return false;
    }
}
