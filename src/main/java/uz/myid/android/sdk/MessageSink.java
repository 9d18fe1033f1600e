/*
 * Sink that schedules tasks at timestamps, reports leveled messages and cancels by sequence id;
 * create picks the implementation.
 */
package uz.myid.android.sdk;

import java.util.function.Supplier;

public interface MessageSink {
    void schedule(long timestamp, ScheduledTask task);

    void report(int level, String message);

    void cancel(int sequenceId);

    /**
     * LEGACY gets a sink built without the scheduler, any other mode gets the scheduler-backed
     * one, and a null mode throws in the switch.
     */
    static MessageSink create(ExportMode mode, Scheduler scheduler, Supplier sequenceIdSupplier) {
        switch (mode) {
            case LEGACY:
                return new LegacyMessageSink(sequenceIdSupplier);
            default:
                return new ModernMessageSink(scheduler, sequenceIdSupplier);
        }
    }
}
