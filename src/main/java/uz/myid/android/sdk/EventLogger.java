package uz.myid.android.sdk;

/**
 * Logging contract; what the int arguments mean is left to implementations.
 */
public interface EventLogger {
    void flush();

    boolean isEnabled();

    void logEvent(String str, int i);

    void logInfo(String str);

    void logWithLevel(String str, int i);
}
