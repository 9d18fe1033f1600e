/*
 * Element that converts one Transaction into another.
 */
package uz.myid.android.sdk;

public interface Transformer extends Element {
    Transaction transform(Transaction transaction);
}
