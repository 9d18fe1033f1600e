/*
 * Single-method contract turning one untyped object into another through apply.
 */
package uz.myid.android.sdk;

public interface Mapper2 {

    Object apply(Object t);
}
