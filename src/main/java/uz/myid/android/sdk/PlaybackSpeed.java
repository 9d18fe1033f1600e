/*
 * Three playback speed multipliers: 0.5, 1.0 and 1.5. getAll returns a new array in that order on
 * each call.
 */
package uz.myid.android.sdk;

public enum PlaybackSpeed {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    public final float speed;

    public static PlaybackSpeed[] getAll() {
        return new PlaybackSpeed[]{LOW, NORMAL, HIGH};
    }

    PlaybackSpeed(float speed) {
        this.speed = speed;
    }
}
