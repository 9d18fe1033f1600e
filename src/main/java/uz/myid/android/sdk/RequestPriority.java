/*
 * Three priority levels whose declaration order gives them the ordinals 0, 1 and 2.
 */
package uz.myid.android.sdk;

public enum RequestPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;
}
