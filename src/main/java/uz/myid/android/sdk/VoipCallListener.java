/*
 * Tracks whether the audio mode is in communication and reports changes as tracker events. start
 * fetches the AudioManager and records the current mode without emitting anything. It then
 * schedules checkVoipState once a second on the executor from ThreadUtil, and stop cancels that
 * schedule. checkVoipState compares the mode with the stored flag. Only on a change does it update
 * IS_IN_VOIP_CALL and fire VOIP_CALL_START or VOIP_CALL_END.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.content.Context;
import android.media.AudioManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class VoipCallListener implements TrackerEventSource {
    public final Context context;
    public final TrackerListener eventSink;
    public final VariableStore variableSink;
    /**
     * Last observed call state. start seeds it, so a call already in progress at start raises no
     * VOIP_CALL_START.
     */
    public boolean inCall;
    public AudioManager audioManager;
    public ScheduledFuture<?> pollTask;

    public VoipCallListener(final Context context, final VariableStore trackerVariableSink, final TrackerListener trackerEventSink) {
        super();
        this.context = context;
        this.eventSink = trackerEventSink;
        this.variableSink = trackerVariableSink;
        this.inCall = false;
    }

    @Override
    public final void start() {
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager no polling is scheduled, so nothing is reported until start
        // succeeds.
        if (audioManager == null) {
            TrackerLog.warn("VoipCallListener", "AudioManager not available");
            return;
        }

        boolean inCallState = false;
        try {
            // Any failure reading the mode counts as not in a call.
            inCallState = audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
        } catch (Exception ignored) {
        }

        this.inCall = inCallState;
        startPolling();
        TrackerLog.info("VoipCallListener", "VoipCallListener started");
    }

    @Override
    public final void stop() {
        if (this.pollTask != null && !this.pollTask.isCancelled()) {
            // cancel(false) lets a check already running finish but stops later runs.
            this.pollTask.cancel(false);
            this.pollTask = null;
        }

        TrackerLog.info("VoipCallListener", "VoipCallListener stopped");
    }

    public final void checkVoipState() {
        try {
            boolean inCallState = false;
            try {
                if (audioManager != null) {
                    final int mode = audioManager.getMode();
                    inCallState = mode == AudioManager.MODE_IN_COMMUNICATION;
                }
            } catch (Exception ignored) {
            }

            // Only transitions emit, with the variable set before the event is sent. For example,
            // polls seeing normal, communication, communication, normal give one START on the
            // second poll and one END on the fourth.
            if (inCallState && !inCall) {
                inCall = true;
                variableSink.setVariable(TrackerVariableType.IS_IN_VOIP_CALL, true);
                eventSink.onEvent(TrackerEventType.VOIP_CALL_START);
            } else if (!inCallState && inCall) {
                inCall = false;
                variableSink.setVariable(TrackerVariableType.IS_IN_VOIP_CALL, false);
                eventSink.onEvent(TrackerEventType.VOIP_CALL_END);
            }
        } catch (Exception e) {
            TrackerLog.error("VoipCallListener", "Error monitoring VoIP call", e);
        }
    }

    public final void startPolling() {
        // Zero initial delay runs the first check at once. With a fixed delay, each check starts
        // one second after the previous one ends.
        pollTask = ThreadUtil.getScheduledExecutor().scheduleWithFixedDelay(
                this::checkVoipState, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public final TrackerEventType[] getEventTypes() {
        // Lists exactly the two events checkVoipState can emit.
        return new TrackerEventType[]{TrackerEventType.VOIP_CALL_START, TrackerEventType.VOIP_CALL_END};
    }

    @Override
    public final TrackerVariableType[] getVariableTypes() {
        // Lists the single variable checkVoipState writes.
        return new TrackerVariableType[]{TrackerVariableType.IS_IN_VOIP_CALL};
    }
}
