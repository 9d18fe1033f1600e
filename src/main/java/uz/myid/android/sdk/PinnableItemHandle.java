/*
 * Effect handle that, when disposed, calls onDisposed on the PinnableItemState it was built with.
 */
package uz.myid.android.sdk;

public final class PinnableItemHandle implements EffectDisposable {

    public final PinnableItemState item;

    public PinnableItemHandle(PinnableItemState item) {
        this.item = item;
    }

    @Override
    public void dispose() {
        this.item.onDisposed();
    }
}
