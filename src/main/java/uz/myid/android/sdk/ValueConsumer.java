/*
 * Single-method callback that receives one untyped value through accept.
 */
package uz.myid.android.sdk;

public interface ValueConsumer {
    void accept(Object value);
}
