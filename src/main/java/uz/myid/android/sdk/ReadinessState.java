/*
 * Lists four states with ordinals from UNKNOWN at 0 to FIRED at 3.
 */
package uz.myid.android.sdk;

public enum ReadinessState {
    UNKNOWN,
    NONE,
    READY,
    FIRED
}
