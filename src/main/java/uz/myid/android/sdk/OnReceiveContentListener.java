/*
 * Callback contract that takes one ContentPayload and returns a ContentPayload.
 */
package uz.myid.android.sdk;

public interface OnReceiveContentListener {
    ContentPayload onReceiveContent(ContentPayload payload);
}
