/*
 * Declares a no-argument supplier whose get returns an untyped Object.
 */
package uz.myid.android.sdk;

public interface ValueSupplier2 {
    Object get();
}
