/*
 * Names three syntax variants; declaration order fixes each constant's ordinal.
 */
package uz.myid.android.sdk;

public enum Syntax {
    PROTO2,
    PROTO3,
    EDITIONS
}
