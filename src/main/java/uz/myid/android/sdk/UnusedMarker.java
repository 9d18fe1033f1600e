/*
 * Final class with no members, so it holds no state or behavior.
 */
package uz.myid.android.sdk;

public final class UnusedMarker {
}
