/*
 * Feeds a shared variable store with motion readings. start registers this object for gyroscope
 * and accelerometer updates and writes initial values, onSensorChanged keeps the store current,
 * and stop unregisters. Gyroscope readings are copied straight through. Accelerometer readings are
 * reduced to a tilt label and an orientation, which are written only when the label changes. Each
 * step catches and logs its own exceptions instead of throwing them. No events are produced; only
 * variables are published.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorTiltListener implements TrackerEventSource, SensorEventListener {

    public final VariableStore dataPayload;
    public final SensorManager sensorManager;
    /**
     * Latest gyroscope x, y and z. They stay at zero until the first reading, and they are what
     * start publishes.
     */
    public final float[] gyroValues = {0, 0, 0};
    /**
     * Last published tilt label. Each new label is compared against it to skip repeat writes, and
     * it keeps its value across stop and start.
     */
    public String tiltStatus = "UNKNOWN";

    public SensorTiltListener(Context context, VariableStore dataPayload) {
        this.dataPayload = dataPayload;
        // May be null when the service is unavailable, in which case start and stop skip all
        // sensor work.
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public final void start() {
        try {
            if(sensorManager != null) {
                // Register for gyroscope sensor
                try {
                    Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    if(gyroSensor != null) {
                        // Both sensors share this listener, and onSensorChanged tells them apart
                        // by sensor type. A missing sensor is skipped without a log line.
                        sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
                        TrackerLog.info("SensorListener", "Gyroscope sensor registered");
                    }
                } catch(Exception e) {
                    TrackerLog.error("SensorListener", "Error registering gyroscope", e);
                }

                // Register for accelerometer sensor
                try {
                    Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if(accelSensor != null) {
                        sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
                        TrackerLog.info("SensorListener", "Accelerometer sensor registered");
                    }
                } catch(Exception e) {
                    TrackerLog.error("SensorListener", "Error registering accelerometer", e);
                }
            }
            // Set initial values in DataPayload
            try {
                dataPayload.put(TrackerVariableType.GYRO_X, gyroValues[0]);
                dataPayload.put(TrackerVariableType.GYRO_Y, gyroValues[1]);
                dataPayload.put(TrackerVariableType.GYRO_Z, gyroValues[2]);
                // These writes happen even without sensors. After a restart, the stored tilt label
                // is the last computed one, while ORIENTATION goes back to "UNKNOWN" until the
                // tilt label changes again.
                dataPayload.put(TrackerVariableType.TILT_STATUS, tiltStatus);
                dataPayload.put(TrackerVariableType.ORIENTATION, "UNKNOWN");
            } catch(Exception e) {
                TrackerLog.error("SensorListener", "Error setting initial sensor values", e);
            }
            // Logged even if the writes above failed, because their exception is caught
            // separately.
            TrackerLog.info("SensorListener", "Initial sensor values written to DataPayload");
        } catch(Exception e) {
            TrackerLog.error("SensorListener", "Error starting SensorListener", e);
        }
    }

    @Override
    public final void stop() {
        try {
            if(sensorManager != null) {
                // Unregistering by listener alone removes both sensor registrations at once.
                sensorManager.unregisterListener(this);
                TrackerLog.info("SensorListener", "Sensor listeners unregistered");
            }
        } catch(Exception e) {
            TrackerLog.error("SensorListener", "Error stopping SensorListener", e);
        }
    }

    @Override
    public final TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{
                TrackerVariableType.GYRO_X,
                TrackerVariableType.GYRO_Y,
                TrackerVariableType.GYRO_Z,
                TrackerVariableType.TILT_STATUS,
                TrackerVariableType.ORIENTATION
        };
    }

    @Override
    public final TrackerEventType[] getEventTypes() {
        // This listener doesn't generate events, only updates dataPayload
        return new TrackerEventType[0];
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        try {
            // Incomplete events are dropped without logging.
            if(event == null || event.sensor == null || event.values == null) {
                return; // Skip processing if any data is invalid
            }

            // Process gyroscope data
            if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                try {
                    // Readings with fewer than three values leave the stored gyroscope values
                    // unchanged.
                    if(event.values.length >= 3) {
                        // Update gyroscope values
                        gyroValues[0] = event.values[0]; // X-axis
                        gyroValues[1] = event.values[1]; // Y-axis
                        gyroValues[2] = event.values[2]; // Z-axis

                        // Update DataPayload with new gyroscope values
                        dataPayload.put(TrackerVariableType.GYRO_X, gyroValues[0]);
                        dataPayload.put(TrackerVariableType.GYRO_Y, gyroValues[1]);
                        dataPayload.put(TrackerVariableType.GYRO_Z, gyroValues[2]);
                    }
                } catch(Exception e) {
                    TrackerLog.error("SensorListener", "Error processing gyroscope data", e);
                }
            }
            // Process accelerometer data for tilt detection
            else if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                try {
                    if(event.values.length >= 3) {
                        // Get accelerometer values
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];

                        // Calculate tilt based on accelerometer data
                        double total = Math.sqrt(z * z + (y * y + x * x));
                        // tiltAngle is z divided by the magnitude. A reading of (0, 0, 9.81) gives
                        // 1.0 and FLAT. A reading of (5, 2, 3) gives 3 / 6.16 ≈ 0.49, and since
                        // |x| > |y| with x > 0 it becomes TILTED_RIGHT. An all-zero reading gives
                        // 0/0 = NaN, which fails both thresholds and ends in TILTED_BACKWARD.
                        double tiltAngle = z / total;

                        String newTiltStatus;
                        if(tiltAngle > 0.9) {
                            newTiltStatus = "FLAT";
                        } else if(tiltAngle < -0.9) {
                            newTiltStatus = "UPSIDE_DOWN";
                        } else if(Math.abs(x) > Math.abs(y)) {
                            newTiltStatus = x > 0 ? "TILTED_RIGHT" : "TILTED_LEFT";
                        } else {
                            newTiltStatus = y > 0 ? "TILTED_FORWARD" : "TILTED_BACKWARD";
                        }

                        // Only update if tilt status has changed
                        if(!newTiltStatus.equals(tiltStatus)) {
                            tiltStatus = newTiltStatus;
                            dataPayload.put(TrackerVariableType.TILT_STATUS, tiltStatus);
                            // Also update orientation based on tilt
                            String orientation = (Math.abs(x) > Math.abs(y)) ? "LANDSCAPE" : "PORTRAIT";
                            dataPayload.put(TrackerVariableType.ORIENTATION, orientation);
                        }
                    }
                } catch(Exception e) {
                    TrackerLog.error("SensorListener", "Error processing accelerometer data", e);
                }
            }
        } catch(Exception e) {
            TrackerLog.error("SensorListener", "Error in onSensorChanged", e);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used
    }
}
