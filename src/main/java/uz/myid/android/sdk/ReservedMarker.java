/*
 * An empty abstract class with no members, so it cannot be instantiated directly.
 */
package uz.myid.android.sdk;

public abstract class ReservedMarker {
}
