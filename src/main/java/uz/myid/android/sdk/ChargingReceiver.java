/*
 * Turns battery-change broadcasts into tracker updates by comparing each one with the charging
 * flag and plug type last stored on the ChargingListener. Only a change in either value sets
 * IS_CHARGING and CHARGING_TYPE on the event sink and fires CHARGING_STATE_CHANGE; the first
 * broadcast only seeds the stored values.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ChargingReceiver extends BroadcastReceiver {
    public final ChargingListener state;

    public ChargingReceiver(ChargingListener chargingListener) {
        this.state = chargingListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean isUsb;
        try {
            if (intent == null) {
                return;
            }
            // A missing status extra reads as -1; only codes 2 and 5 count as charging.
            int status = intent.getIntExtra("status", -1);
            boolean isCharging = true;
            if (status != 2 && status != 5) {
                isCharging = false;
            }
            this.state.getClass();
            String chargingType = "NONE";
            // A missing plugged extra reads as -1 and, like any code besides 1, 2 and 4, leaves
            // the type as "NONE".
            int plugged = intent.getIntExtra("plugged", -1);
            if (plugged == 2) {
                isUsb = true;
            } else {
                isUsb = false;
            }
            if (plugged == 1) {
                chargingType = "AC";
            } else if (isUsb) {
                chargingType = "USB";
            } else if (plugged == 4) {
                chargingType = "WIRELESS";
            }
            ChargingListener chargingListener = this.state;
            Boolean lastIsCharging = chargingListener.lastIsCharging;
            if (lastIsCharging == null || chargingListener.lastChargingType == null) {
                chargingListener.lastIsCharging = isCharging;
                this.state.lastChargingType = chargingType;
                return;
            }
            // Charging on "USB" and then on "AC" differs in type alone and still reports.
            if (lastIsCharging.booleanValue() == isCharging && this.state.lastChargingType.equals(chargingType)) {
                return;
            }
            this.state.lastIsCharging = isCharging;
            this.state.lastChargingType = chargingType;
            this.state.eventSink.set(TrackerVariableType.IS_CHARGING, isCharging);
            this.state.eventSink.set(TrackerVariableType.CHARGING_TYPE, chargingType);
            this.state.eventHandler.onEvent(TrackerEventType.CHARGING_STATE_CHANGE);
        } catch (Exception e) {
            TrackerLog.error("ChargingListener", "Error in charging receiver onReceive", e);
        }
    }
}
