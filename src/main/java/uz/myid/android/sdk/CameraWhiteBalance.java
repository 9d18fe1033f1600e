/*
 * Enumerates camera white-balance modes, plus UNKNOWN and OFF.
 */
package uz.myid.android.sdk;

public enum CameraWhiteBalance {
    UNKNOWN,
    OFF,
    AUTO,
    INCANDESCENT,
    FLUORESCENT,
    WARM_FLUORESCENT,
    DAYLIGHT,
    CLOUDY_DAYLIGHT,
    TWILIGHT,
    SHADE
}
