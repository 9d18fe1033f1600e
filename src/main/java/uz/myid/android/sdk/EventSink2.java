/*
 * Declares a sink that publishes messages with a ToastDuration and closes.
 */
package uz.myid.android.sdk;

public interface EventSink2 {
    void close();

    void publish(String message, ToastDuration duration);
}
