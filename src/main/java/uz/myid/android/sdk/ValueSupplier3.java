/*
 * Single-method contract that returns a value on demand and takes no arguments.
 */
package uz.myid.android.sdk;

public interface ValueSupplier3 {
    Object get();
}
