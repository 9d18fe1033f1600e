/*
 * Supplies one untyped Object each time supply is called.
 */
package uz.myid.android.sdk;

public interface ValueSupplier4 {
    Object supply();
}
