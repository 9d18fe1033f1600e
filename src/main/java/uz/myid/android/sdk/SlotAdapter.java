/*
 * Final SlotAdapterBase subclass that adds BaseListener and passes both constructor arguments up
 * unchanged.
 */
package uz.myid.android.sdk;

public final class SlotAdapter extends SlotAdapterBase implements BaseListener {
    public SlotAdapter(LifecycleCallbacks lifecycleCallbacks, int i) {
        super(lifecycleCallbacks, i);
    }
}
