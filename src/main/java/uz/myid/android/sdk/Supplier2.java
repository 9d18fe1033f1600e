/*
 * A single-method supplier that returns an untyped Object from get.
 */
package uz.myid.android.sdk;

public interface Supplier2 {
    Object get();
}
