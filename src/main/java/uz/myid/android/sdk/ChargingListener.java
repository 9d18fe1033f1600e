/*
 * Watches power connect, power disconnect and battery change broadcasts through a
 * ChargingReceiver, and advertises the charging-state event and the is-charging and charging-type
 * variables it reports. start builds that receiver and registers it on the given context; stop
 * unregisters it when one is held.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.Context;
import android.content.IntentFilter;

public final class ChargingListener implements TrackerEventSource {
    public final Context context;
    public final TrackerListener eventHandler;
    public final VariableStore eventSink;
    public ChargingReceiver receiver;

    /**
     * Both start as null, meaning no charging state has been recorded yet.
     */
    public Boolean lastIsCharging = null;
    public String lastChargingType = null;

    public ChargingListener(Context context, VariableStore eventSink, TrackerListener eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
        this.eventSink = eventSink;
    }

    @Override
    public final void start() {
        try {
            receiver = new ChargingReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            filter.addAction("android.intent.action.BATTERY_CHANGED");

            // BATTERY_CHANGED is a sticky broadcast, so registering can deliver the current
            // battery state straight away.
            context.registerReceiver(receiver, filter);

            TrackerLog.log("ChargingListener", "ChargingListener started");
        } catch (Exception e) {
            TrackerLog.error("ChargingListener", "Error starting ChargingListener", e);
            // Clearing the receiver on failure makes a later stop skip unregistering something
            // that was never registered.
            receiver = null;
        }
    }

    @Override
    public final void stop() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
                // Cleared only after a successful unregister, so if unregisterReceiver throws, the
                // receiver stays set and stop can be tried again.
                receiver = null;
                TrackerLog.log("ChargingListener", "ChargingListener stopped");
            } catch (Exception e) {
                TrackerLog.error("ChargingListener", "Error stopping ChargingListener", e);
            }
        }
    }

    @Override
    public final TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.CHARGING_STATE_CHANGE};
    }

    @Override
    public final TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{TrackerVariableType.IS_CHARGING, TrackerVariableType.CHARGING_TYPE};
    }
}
