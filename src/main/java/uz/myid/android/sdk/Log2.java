/*
 * Static facade that forwards each log level to the current LogSink, a LottieLogger by default;
 * reassigning logger redirects every later call.
 */
package uz.myid.android.sdk;

public abstract class Log2 {

    public static LogSink logger = new LottieLogger();

    public static void logVerbose(String str) {
        logger.verbose(str);
    }

    public static void logWarning(String str, Throwable th) {
        logger.warning(str, th);
    }

    public static void logInfo(String str) {
        logger.info(str);
    }

    public static void logError(String str, Throwable th) {
        logger.error(str, th);
    }
}
