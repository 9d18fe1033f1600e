/*
 * Logging contract for valued events, info and levelled messages, with an enabled check and flush.
 */
package uz.myid.android.sdk;

public interface EventLogger {
    void flush();

    boolean isEnabled();

    void logEvent(String event, int value);

    void logInfo(String message);

    void logWithLevel(String message, int level);
}
