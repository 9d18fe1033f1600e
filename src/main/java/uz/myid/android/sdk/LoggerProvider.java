/*
 * Interface for obtaining loggers by name. get builds one through loggerBuilder, and
 * defaultProvider goes through NoopReflector with the default instance and a class name.
 */
package uz.myid.android.sdk;

public interface LoggerProvider {
    LoggerBuilder loggerBuilder(String str);

    static LoggerProvider defaultProvider() {
        return (LoggerProvider) NoopReflector.loadNoop(DefaultLoggerProvider.getInstance(), "io.opentelemetry.api.incubator.logs.ExtendedDefaultLoggerProvider");
    }

    default ResultProvider get(String str) {
        return loggerBuilder(str).build();
    }
}
