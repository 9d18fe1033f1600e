/*
 * Final class with no members, carrying no state or behavior.
 */
package uz.myid.android.sdk;

public final class EmptyMarker {
}
