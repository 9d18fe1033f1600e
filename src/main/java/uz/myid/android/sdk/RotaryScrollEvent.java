/*
 * Immutable value holding one rotary scroll reading: vertical and horizontal pixel deltas, the
 * uptime timestamp and the source device id. Equality, hashing and the readable string all cover
 * the four fields.
 */
package uz.myid.android.sdk;

public final class RotaryScrollEvent {
    public final int deviceId;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final float verticalScrollPixels;

    /**
     * The constructor takes vertical first, then horizontal, uptime and device id.
     */
    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis, int deviceId) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RotaryScrollEvent)) {
            return false;
        }
        RotaryScrollEvent rotaryScrollEvent = (RotaryScrollEvent) obj;
        return rotaryScrollEvent.verticalScrollPixels == this.verticalScrollPixels && rotaryScrollEvent.horizontalScrollPixels == this.horizontalScrollPixels && rotaryScrollEvent.uptimeMillis == this.uptimeMillis && rotaryScrollEvent.deviceId == this.deviceId;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 31 in the order vertical, horizontal, uptime,
        // device; the floats contribute their raw bit patterns through floatToIntBits.
        int floatToIntBits = Float.floatToIntBits(this.verticalScrollPixels) * 31;
        return (((((floatToIntBits + Float.floatToIntBits(this.horizontalScrollPixels)) * 31) + Long.hashCode(this.uptimeMillis)) * 31) + Integer.hashCode(this.deviceId));
    }

    @Override
    public String toString() {
        // Fields are joined with commas and no spaces, e.g.
        // RotaryScrollEvent(verticalScrollPixels=1.0,horizontalScrollPixels=0.0,uptimeMillis=5,deviceId=2).
        return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ",deviceId=" + this.deviceId + ')';
    }
}
