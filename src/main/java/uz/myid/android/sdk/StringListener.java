/*
 * Callback interface that receives one String value per accept call.
 */
package uz.myid.android.sdk;

public interface StringListener {

    void accept(String content);
}
