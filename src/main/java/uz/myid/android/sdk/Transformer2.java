/*
 * Single-method contract mapping a CodecRequest to an untyped result object.
 */
package uz.myid.android.sdk;

public interface Transformer2 {
    Object transform(CodecRequest request);
}
