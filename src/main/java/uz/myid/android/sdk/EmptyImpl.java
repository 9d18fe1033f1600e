/*
 * Shared single instance of Marker12; it adds no members of its own.
 */
package uz.myid.android.sdk;

public final class EmptyImpl implements Marker12 {
    public static final EmptyImpl INSTANCE = new EmptyImpl();
}
