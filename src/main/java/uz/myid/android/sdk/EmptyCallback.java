/*
 * Stateless Marker12 implementation, shared through its single INSTANCE.
 */
package uz.myid.android.sdk;

public final class EmptyCallback implements Marker12 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

}
