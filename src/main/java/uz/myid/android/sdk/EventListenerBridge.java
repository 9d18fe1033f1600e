/*
 * Modifier node that passes each onDataReady event to its current ItemListener; setListener
 * retargets the node without replacing it.
 */
package uz.myid.android.sdk;

public final class EventListenerBridge extends Modifier3.Node implements ResultCallback {
    public ItemListener listener;

    public EventListenerBridge(ItemListener listener) {
        this.listener = listener;
    }

    public final void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataReady(StateEvent event) {
        this.listener.onEvent(event);
    }
}
