/*
 * Detects a stalled main thread by posting a task to the main handler that counts down a latch,
 * then waiting up to timeoutNanos for it to run. An on-time countdown resets the strike counter,
 * while each timed-out wait adds a strike. At the fifth consecutive strike, the main thread's
 * current stack trace is emitted as a "device.anr" event with thread id, name, formatted trace and
 * attributes from every extras factory, and the counter restarts. The counter persists across
 * calls, so strikes only build up when run is invoked repeatedly.
 */
package uz.myid.android.sdk;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnrWatchdog implements Runnable {
    /**
     * A report needs this many timed-out waits in a row, so the main thread must stay blocked for
     * at least five full timeouts.
     */
    private static final int STRIKE_LIMIT = 5;
    public final long timeoutNanos;
    public final Handler mainHandler;
    public final Thread mainThread;
    public final ResultProvider reporter;
    public final List<ValueFactory> extras;
    /**
     * Shared by successive run calls; reset to zero by any on-time response or after a report.
     */
    public final AtomicInteger strikeCount;

    /**
     * Static helper used by the posted lambda; when the main thread executes it, a pending await
     * in run returns true.
     */
    public static void countDown(CountDownLatch countDownLatch) {
        countDownLatch.countDown();
    }

    public final void reportAnr(StackTraceElement[] stackTrace) {
        long threadId = ThreadUtils.getThreadId(mainThread);
        ImmutableIndexBuilder builder =
                TelemetryAttributes.builder()
                        .put(ThreadAttributeKeys.THREAD_ID, threadId)
                        .put(ThreadAttributeKeys.THREAD_NAME, mainThread.getName())
                        .put(ExceptionAttributeKeys.STACKTRACE_KEY, formatStackTrace(stackTrace));

        // Each factory gets the current RequestContext and the same trace, and its attributes are
        // merged after the thread and stacktrace keys.
        for (ValueFactory factory : extras) {
            builder.putAll(factory.create(RequestContext.current(), stackTrace));
        }

        reporter
                .getResult()
                .setEventName("device.anr")
                .setAttributes(builder.build())
                .emit();
    }

    /**
     * Writes one frame per line with a trailing newline each: two frames give "a\nb\n", and an
     * empty array gives an empty string.
     */
    public final String formatStackTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            sb.append(stackTraceElement);
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        // If the handler refuses the post, this check does nothing and the strike count stays
        // unchanged.
        if (mainHandler.post(() -> countDown(latch))) {
            boolean countedDownInTime;
            try {
                // Returns false once the timeout passes without the main thread having run the
                // posted countdown.
                countedDownInTime = latch.await(timeoutNanos, TimeUnit.NANOSECONDS);
            } catch (InterruptedException e) {
                // An interrupted wait ends this check without changing the strike count.
                return;
            }
            if (countedDownInTime) {
                strikeCount.set(0);
                return;
            }
            // The fourth consecutive miss yields 4 and nothing is reported; the fifth yields 5,
            // triggers the report, and then the counter is cleared.
            if (strikeCount.incrementAndGet() >= STRIKE_LIMIT) {
                reportAnr(mainThread.getStackTrace());
                strikeCount.set(0);
            }
        }
    }

    public AnrWatchdog(
            Handler mainHandler, Thread mainThread, ResultProvider reporter, List<ValueFactory> extras, long timeoutNanos) {
        this.mainHandler = mainHandler;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.extras = extras;
        this.timeoutNanos = timeoutNanos;
        this.strikeCount = new AtomicInteger();
    }

    public AnrWatchdog(Handler mainHandler, Thread mainThread, ResultProvider reporter, List<ValueFactory> extras) {
        // Uses TimeConstants.getNanosPerSecond() as the wait for each check.
        this(mainHandler, mainThread, reporter, extras, TimeConstants.getNanosPerSecond());
    }
}
