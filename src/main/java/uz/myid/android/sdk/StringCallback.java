/*
 * Single-method callback that receives one string value and returns nothing.
 */
package uz.myid.android.sdk;

public interface StringCallback {
    void accept(String value);
}
