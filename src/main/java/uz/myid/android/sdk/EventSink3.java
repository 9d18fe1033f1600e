/*
 * Contract for receiving named events with a timing value, event removals, plain messages, cleanup
 * and flushing.
 */
package uz.myid.android.sdk;

public interface EventSink3 {

    void onEvent(String eventName, int timing);
    void onRemove(String eventName);
    void cleanup();

    void onMessage(String message);
    void flush();
}
