/*
 * Watches the device's default light sensor and reports a boolean to a callback through a Handler.
 * register, gated by settings.isEnabled(), subscribes this listener when the sensor exists.
 * unregister releases it and clears proximitySensor, which also serves as the registered flag.
 * Each reading is compared with two thresholds, and the result is posted through postState rather
 * than delivered inline.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public final class ProximitySensorController implements SensorEventListener {
    public ProximityCallback callback;
    public Context context;
    public Handler handler;
    public Sensor proximitySensor;
    public ProximitySettings settings;
    
    public ProximitySensorController(Context context, ProximityCallback callback, ProximitySettings settings) {
        this.context = context;
        this.callback = callback;
        this.settings = settings;
        // A no-argument Handler binds to the constructing thread's Looper, so construct this on a
        // thread that has one; callbacks then run on that thread.
        this.handler = new Handler();
    }
    
    /**
     * Static accessor used by the anonymous Runnable in postState to reach the callback.
     */
    public static ProximityCallback getCallback(ProximitySensorController controller) {
        return controller.callback;
    }
    
    public final void postState(final boolean isNear) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                ProximitySensorController.getCallback(ProximitySensorController.this).onNearChanged(isNear);
            }
        });
    }
    
    public void register() {
        if (this.settings.isEnabled()) {
            SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            this.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            Sensor sensor = this.proximitySensor;
            // Devices without this sensor get null here; nothing is registered, and unregister
            // then does nothing.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
    
    public void unregister() {
        if (this.proximitySensor != null) {
            Object sensorManager = this.context.getSystemService(Context.SENSOR_SERVICE);
            ((SensorManager) sensorManager).unregisterListener(this);
            // Clearing the reference makes a second unregister call harmless.
            this.proximitySensor = null;
        }
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        // With no callback set, readings are ignored.
        if (this.callback != null) {
            // Ambient light in lux: at or below 45 reports true, at or above 450 reports false
            if (distance <= 45.0f) {
                postState(true);
            } else if (distance >= 450.0f) {
                postState(false);
            }
        }
    }
}
