/*
 * Empty final class that implements ComponentMarker and declares nothing of its own.
 */
package uz.myid.android.sdk;

public final class EmptyComponentMarker implements ComponentMarker {
}
