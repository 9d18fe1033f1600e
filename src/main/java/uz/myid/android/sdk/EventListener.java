/*
 * Callback that receives an Event together with one untyped payload object.
 */
package uz.myid.android.sdk;

public interface EventListener {
    void onEvent(Event event, Object obj);
}
