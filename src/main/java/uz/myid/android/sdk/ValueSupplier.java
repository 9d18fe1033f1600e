/*
 * Supplies a single value on demand through its get method.
 */
package uz.myid.android.sdk;

public interface ValueSupplier {
   Object get();
}
