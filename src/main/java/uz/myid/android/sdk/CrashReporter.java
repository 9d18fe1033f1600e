/*
 * Turns an uncaught exception into an OpenTelemetry log event by installing a default handler for
 * all threads. installHandler passes CrashHandler two callbacks. The one-argument callback sends
 * each UncaughtExceptionInfo to sendCrashReport through the static onCrash bridge. The
 * zero-argument callback reaches setUploadTimeout through onFlushTimeout. sendCrashReport builds
 * thread and exception attributes, lets each registered reporter add its own, and emits a
 * device.crash event. setUploadTimeout then waits a bounded time for the logger provider to flush.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CrashReporter {

    public final List reporters;

    public CrashReporter(List reports) {
        this.reporters = CollectionsKt.h1(reports);
    }

    public static final void onCrash(CrashReporter crashReporter, OpenTelemetrySdk openTelemetrySdk, UncaughtExceptionInfo uncaughtExceptionInfo) {
        crashReporter.sendCrashReport(openTelemetrySdk, uncaughtExceptionInfo);
    }

    public static final void onFlushTimeout(CrashReporter crashReporter, OpenTelemetrySdk openTelemetrySdk) {
        crashReporter.setUploadTimeout(openTelemetrySdk);
    }

    public final void installHandler(final OpenTelemetrySdk sdk) {
        final class CrashCallback extends FunctionBase implements Function1 {
            public CrashCallback() {
                super(1);
            }

            public final void forward(UncaughtExceptionInfo info) {
                CrashReporter.onCrash(CrashReporter.this, sdk, info);
            }

            @Override
            public Object invoke(Object o) {
                forward((UncaughtExceptionInfo) o);
                return Unit.INSTANCE;
            }
        }
        final class FlushCallback extends FunctionBase implements Function0 {
            public FlushCallback() {
                super(0);
            }

            public final void flush() {
                CrashReporter.onFlushTimeout(CrashReporter.this, sdk);
            }

            @Override
            public Object invoke() {
                flush();
                return Unit.INSTANCE;
            }
        }
        // This replaces whatever default handler was set before. Under the Kotlin default-argument
        // convention, the trailing null, 4, null leave CrashHandler's third parameter at its
        // default: mask 4 is bit 2.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashCallback(), new FlushCallback(), null, 4, null));
    }

    public final void sendCrashReport(OpenTelemetrySdk sdk, UncaughtExceptionInfo exception) {
        ResultProvider build = sdk.getLoggerProvider().loggerBuilder("io.opentelemetry.crash").build();
        Throwable throwableCause = exception.getThrowable();
        Thread thread = exception.getThread();
        // The base attributes are the thread id and name plus the exception's message, full stack
        // trace text and class name. They are set before the reporters run.
        AttributesBuilder attributes = Attributes.builder().put(ThreadAttributes.THREAD_ID, ThreadUtils.threadId(thread)).put(ThreadAttributes.THREAD_NAME, thread.getName()).put(ExceptionAttributes.MESSAGE_KEY, throwableCause.getMessage()).put(ExceptionAttributes.STACKTRACE_KEY, SuppressedAdder.stackTraceToString(throwableCause)).put(ExceptionAttributes.TYPE_KEY, throwableCause.getClass().getName());
        // Reporters are applied in list order. Each one gets the current RequestContext together
        // with the crash info, and its attributes are merged into the same builder.
        for (ValueFactory reporter : (List<ValueFactory>) reporters) {
            attributes.putAll(reporter.create(RequestContext.current(), exception));
        }
        // The event is built from every attribute gathered above and emitted through the logger
        // named io.opentelemetry.crash.
        build.getResult().setEventName("device.crash").setAllAttributes(attributes.build()).emit();
    }

    public final void setUploadTimeout(OpenTelemetrySdk sdk) {
        // This blocks the calling thread for at most 10 seconds while pending log records are
        // flushed. A crashing process therefore gets a bounded chance to export the event.
        sdk.getLoggerProvider().forceFlush().join(10L, TimeUnit.SECONDS);
    }
}
