/*
 * Implements Tagged3 without adding members, so instances carry no state.
 */
package uz.myid.android.sdk;

public final class IndicationInstance
        implements Tagged3 {
}
