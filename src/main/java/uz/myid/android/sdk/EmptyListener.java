/*
 * Stateless Marker12 implementation with no members, shared through the single INSTANCE.
 */
package uz.myid.android.sdk;

public final class EmptyListener implements Marker12 {
    public static final EmptyListener INSTANCE = new EmptyListener();
}
