package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity broadcasts of a NetworkListener: refreshes its cellular and Wi-Fi variables, then
 * reports NETWORK_CHANGE while the listener is enabled.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkListener listener;

    public NetworkChangeReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!listener.enabled) {
            return;
        }
        try {
            listener.updateCellularInfo();
            listener.updateWifiInfo();
            listener.eventDispatcher.onEvent(TrackerEventType.NETWORK_CHANGE);
        } catch (Exception e) {
            TrackerLog.error("NetworkListener", "Error handling network change", e);
        }
    }
}
