package ai.renteria.tracker.core.engine;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.os.Debug;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import uz.myid.android.sdk.ThreadUtil;
import uz.myid.android.sdk.TrackerEventSource;
import uz.myid.android.sdk.TrackerListener;
import uz.myid.android.sdk.TrackerLog;
import uz.myid.android.sdk.VariableStore;

/**
 * Event sources of the coordinator that need no Context.
 */
final class ListenerSources {
    private ListenerSources() {
    }

    /**
     * Polls whether a debugger is attached, keeps IS_DEBUGGER_ATTACHED in the payload and reports
     * DEBUGGER_ATTACHED / DEBUGGER_DETACHED on each change.
     */
    static final class PayloadListener implements TrackerEventSource {
        private static final String TAG = "DebuggerListener";
        private static final long POLL_INTERVAL_MS = 2_000L;

        private final VariableStore payload;
        private final TrackerListener eventTrigger;
        private ScheduledFuture<?> task;
        private Boolean lastAttached;

        PayloadListener(VariableStore payload, TrackerListener eventTrigger) {
            this.payload = payload;
            this.eventTrigger = eventTrigger;
        }

        @Override
        public TrackerEventType[] getEventTypes() {
            return new TrackerEventType[]{TrackerEventType.DEBUGGER_ATTACHED, TrackerEventType.DEBUGGER_DETACHED};
        }

        @Override
        public TrackerVariableType[] getVariableTypes() {
            return new TrackerVariableType[]{TrackerVariableType.IS_DEBUGGER_ATTACHED};
        }

        @Override
        public synchronized void start() {
            if (task != null) {
                return;
            }
            task = ThreadUtil.getScheduledExecutor().scheduleWithFixedDelay(this::poll, 0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
            TrackerLog.debug(TAG, "Debugger listener started");
        }

        @Override
        public synchronized void stop() {
            if (task != null) {
                task.cancel(false);
                task = null;
            }
            TrackerLog.debug(TAG, "Debugger listener stopped");
        }

        private void poll() {
            try {
                boolean attached = Debug.isDebuggerConnected() || Debug.waitingForDebugger();
                payload.set(TrackerVariableType.IS_DEBUGGER_ATTACHED, attached);
                // The first poll only records the state; an event needs a change.
                if (lastAttached != null && lastAttached != attached) {
                    eventTrigger.onEvent(attached ? TrackerEventType.DEBUGGER_ATTACHED : TrackerEventType.DEBUGGER_DETACHED);
                }
                lastAttached = attached;
            } catch (Exception e) {
                TrackerLog.error(TAG, "Error polling debugger state", e);
            }
        }
    }
}
