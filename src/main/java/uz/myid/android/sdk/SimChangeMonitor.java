/*
 * Detects when the device's SIM changes by comparing a fingerprint from SimFingerprint with the
 * last one kept in private SharedPreferences. start seeds the stored value, registers a receiver
 * for several SIM and telephony broadcasts, and arms a 30-second fallback timer; if registration
 * fails or the timer fires, polling runs checkSimState every 10 seconds on a main-looper handler.
 * checkSimState classifies the change, puts the previous hash in the VariableStore, fires
 * SIM_CARD_CHANGE through the listener and saves the new hash. stop undoes receiver, timer and
 * polling; simReceiver, fallbackTask and pollingActive carry that state between calls.
 */
package uz.myid.android.sdk;

import androidx.core.content.ContextCompat;
import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public final class SimChangeMonitor implements TrackerEventSource {
    private static final String LOG_TAG = "SimChangeListener";
    /**
     * Stored in place of a hash when no SIM was seen, so "no SIM" stays distinct from a key that
     * was never written, which reads as null.
     */
    private static final String NO_SIM_MARKER = "__NO_SIM__";
    private static final String PREFS_NAME = "tracker_sim_prefs";
    private static final String PREF_KEY = "sim_hash";
    private static final String REASON_FALLBACK = "fallback_timeout";
    private static final String REASON_REGISTRATION_FAILED = "registration_failed";
    /**
     * Wait before polling starts when the receiver did register; each scheduleFallback call
     * restarts this countdown.
     */
    private static final long FALLBACK_TIMEOUT_MS = 30_000;
    private static final long POLL_INTERVAL_MS = 10_000;

    public final Context appContext;
    public final Context applicationContext;
    public final TrackerListener eventTracker;
    public final VariableStore variableStore;
    public final SimFingerprint simHashSource;
    /**
     * Bound to the main looper, so the fallback timer and every poll run on the main thread.
     */
    public final Handler handler;
    /**
     * Kept as one instance so the same runnable that is posted can later be removed with
     * removeCallbacks.
     */
    public final Runnable pollTask = this::pollSim;

    /**
     * Non-null only while a receiver is registered; start uses it to avoid a second registration
     * and stop to know what to unregister.
     */
    public SimChangeReceiver simReceiver;
    /**
     * Pending timeout runnable, or null when none is queued.
     */
    public Runnable fallbackTask;
    /**
     * True from startPollingFallback until stop; pollSim checks it to end its repost loop.
     */
    public boolean pollingActive;

    public SimChangeMonitor(
            Context context,
            VariableStore variableStore,
            SimFingerprint simHashSource,
            TrackerListener eventTracker
    ) {
        this.appContext = context;
        this.applicationContext = context.getApplicationContext();
        this.eventTracker = eventTracker;
        this.variableStore = variableStore;
        this.simHashSource = simHashSource;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.SIM_CARD_CHANGE};
    }

    @Override
    public TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[]{TrackerVariableType.SIM_SERIAL_HASH};
    }

    @Override
    public void start() {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE);
        String storedSimHash = prefs.getString(PREF_KEY, null);
        String currentSimHash = simHashSource.computeFingerprint();

        TrackerLog.info(LOG_TAG, "=== SIM Hash Initialization ===");
        if (NO_SIM_MARKER.equals(storedSimHash)) {
            TrackerLog.info(LOG_TAG, "Stored hash: NO_SIM marker");
        } else {
            TrackerLog.info(LOG_TAG, "Stored hash: " + (storedSimHash != null ? storedSimHash : "null"));
        }
        TrackerLog.info(LOG_TAG, "Current hash: " + (currentSimHash != null ? currentSimHash : "null"));

        // Seeding the key on first run gives checkSimState a baseline, since with nothing stored
        // it reports no change; an existing value is kept so a change made while not running is
        // still found on the next check.
        if (storedSimHash == null) {
            if (currentSimHash != null) {
                prefs.edit().putString(PREF_KEY, currentSimHash).apply();
                TrackerLog.notice(LOG_TAG, "✓ Initial SIM hash saved: " + currentSimHash);
            } else {
                prefs.edit().putString(PREF_KEY, NO_SIM_MARKER).apply();
                TrackerLog.notice(LOG_TAG, "✓ Initial state: NO_SIM marker saved");
            }
        } else {
            TrackerLog.info(LOG_TAG, "✓ SIM hash already exists (not first run)");
        }

        // Guards against a repeated start registering a second receiver; the existing one is kept.
        if (simReceiver == null) {
            int permissionResult = applicationContext.checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    Process.myPid(),
                    Process.myUid()
            );
            // Only logged; registration goes ahead without the permission.
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                TrackerLog.warn(LOG_TAG, "READ_PHONE_STATE not granted. SIM broadcasts may be unavailable.");
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SIM_STATE_CHANGED");
            filter.addAction("android.telephony.action.SIM_CARD_STATE_CHANGED");
            filter.addAction("android.telephony.action.SIM_APPLICATION_STATE_CHANGED");
            filter.addAction("android.telephony.action.DEFAULT_SUBSCRIPTION_CHANGED");
            filter.addAction("android.telephony.action.SUBSCRIPTION_CARRIER_IDENTITY_CHANGED");
            filter.addAction("android.intent.action.SERVICE_STATE");

            // Assigned before registering so each catch block can reset it to null, which later
            // selects immediate polling.
            simReceiver = new SimChangeReceiver(this);
            try {
                TrackerLog.info(LOG_TAG, "Registering SIM receiver (" + filter.countActions() + " actions)");
                try {
                    ContextCompat.registerReceiver(applicationContext, simReceiver, filter, android.content.Context.RECEIVER_EXPORTED);
                } catch (Exception compatException) {
                    // Fallback path: API 33 and above pass the exported flag directly, API 26 to
                    // 32 pass flags 0, and older levels use the two-argument overload.
                    TrackerLog.warnWithException(LOG_TAG, "ContextCompat.registerReceiver failed. Falling back to direct registration.", compatException);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            applicationContext.registerReceiver(simReceiver, filter, android.content.Context.RECEIVER_EXPORTED);
                        } else {
                            Context registerContext = applicationContext;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                registerContext.registerReceiver(simReceiver, filter, 0);
                            } else {
                                registerContext.registerReceiver(simReceiver, filter);
                            }
                        }
                    } catch (Exception legacyException) {
                        TrackerLog.error(LOG_TAG, "Failed to register SIM state receiver via legacy API", legacyException);
                        simReceiver = null;
                    }
                }
            } catch (Exception registerException) {
                TrackerLog.error(LOG_TAG, "Failed to register SIM state receiver", registerException);
                simReceiver = null;
            }
        } else {
            TrackerLog.warn(LOG_TAG, "SIM state receiver already registered");
        }

        // With no receiver there is nothing to wait for, so polling starts now instead of after
        // the 30-second timer.
        if (simReceiver == null) {
            TrackerLog.warn(LOG_TAG, "SIM broadcasts unavailable. Enabling polling fallback immediately.");
            startPollingFallback(REASON_REGISTRATION_FAILED);
        } else {
            scheduleFallback();
        }
        TrackerLog.info(LOG_TAG, "SimChangeListener started (broadcasts with polling fallback)");
    }

    @Override
    public void stop() {
        // The finally clears simReceiver even when unregistering throws, so a later start
        // registers afresh.
        if (simReceiver != null) {
            try {
                applicationContext.unregisterReceiver(simReceiver);
                TrackerLog.info(LOG_TAG, "SIM state receiver unregistered");
            } catch (Exception exception) {
                TrackerLog.warnWithException(LOG_TAG, "Failed to unregister SIM state receiver", exception);
            } finally {
                simReceiver = null;
            }
        }
        if (fallbackTask != null) {
            handler.removeCallbacks(fallbackTask);
            fallbackTask = null;
        }
        // Removed unconditionally because a poll may be queued; clearing pollingActive also makes
        // a pollSim already running skip its repost.
        handler.removeCallbacks(pollTask);
        if (pollingActive) {
            pollingActive = false;
            TrackerLog.info(LOG_TAG, "Polling fallback stopped");
        }
        TrackerLog.info(LOG_TAG, "SimChangeListener stopped");
    }

    /**
     * Cases: stored null is only saved with no event; marker with null current, or equal hashes,
     * is no change; a real hash with null current is removal; marker with a hash is insertion; two
     * different hashes are a swap. Any exception is logged, not thrown.
     */
    public void checkSimState() {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE);
            String previousSimHash = prefs.getString(PREF_KEY, null);
            String currentSimHash = simHashSource.computeFingerprint();

            if (previousSimHash != null) {
                boolean simChanged;
                if (currentSimHash == null) {
                    if (NO_SIM_MARKER.equals(previousSimHash)) {
                        // Saved anyway for one exit path; saveSimHash writes nothing here because
                        // the marker is already stored.
                        saveSimHash(prefs, previousSimHash, currentSimHash);
                        return;
                    } else {
                        TrackerLog.notice(LOG_TAG, "SIM card removed");
                        simChanged = true;
                    }
                } else if (NO_SIM_MARKER.equals(previousSimHash)) {
                    TrackerLog.notice(LOG_TAG, "SIM card inserted");
                    simChanged = true;
                } else if (previousSimHash.equals(currentSimHash)) {
                    saveSimHash(prefs, previousSimHash, currentSimHash);
                    return;
                } else {
                    TrackerLog.notice(LOG_TAG, "SIM card changed to a different card");
                    simChanged = true;
                }

                if (simChanged) {
                    // The previous SIM hash is reported; a missing SIM is reported as null
                    String valueToSend = previousSimHash;
                    if (NO_SIM_MARKER.equals(previousSimHash)) {
                        valueToSend = null;
                    }
                    // Set before onEvent so the value is already in the store when the event is
                    // handled. Example: stored "abc", current null gives SIM_SERIAL_HASH "abc";
                    // stored marker, current "def" gives null.
                    variableStore.set(TrackerVariableType.SIM_SERIAL_HASH, valueToSend);
                    eventTracker.onEvent(TrackerEventType.SIM_CARD_CHANGE);
                    if (NO_SIM_MARKER.equals(previousSimHash)) {
                        TrackerLog.notice(LOG_TAG, "SIM_CARD_CHANGE event triggered. Previous state: NO_SIM");
                    } else {
                        TrackerLog.notice(LOG_TAG, "SIM_CARD_CHANGE event triggered. Previous hash: " + previousSimHash);
                    }
                }
            }

            // Reached after a reported change or when nothing was stored; e.g. stored "abc" with
            // current null writes the marker, while stored null with current null writes nothing.
            saveSimHash(prefs, previousSimHash, currentSimHash);
        } catch (Exception exception) {
            TrackerLog.error(LOG_TAG, "Error handling SIM state change", exception);
        }
    }

    /**
     * Writes only when the value differs: a non-null current hash replaces a different stored one,
     * and a null current hash turns a stored real hash into the marker; a stored null or marker
     * with null current is left as it is.
     */
    public static void saveSimHash(
            SharedPreferences prefs,
            String storedSimHash,
            String currentSimHash
    ) {
        if (currentSimHash != null) {
            if (!currentSimHash.equals(storedSimHash)) {
                prefs.edit().putString(PREF_KEY, currentSimHash).apply();
                TrackerLog.info(LOG_TAG, "SIM hash updated: " + currentSimHash);
            }
        } else if (storedSimHash != null && !NO_SIM_MARKER.equals(storedSimHash)) {
            prefs.edit().putString(PREF_KEY, NO_SIM_MARKER).apply();
            TrackerLog.info(LOG_TAG, "SIM hash set to NO_SIM marker");
        }
    }

    public void onFallbackTimeout() {
        // Cleared first because this runnable has already run, so stop and scheduleFallback have
        // nothing to remove.
        fallbackTask = null;
        TrackerLog.warn(LOG_TAG, "No SIM broadcasts observed. Enabling polling fallback.");
        startPollingFallback(REASON_FALLBACK);
    }

    private void startPollingFallback(String reason) {
        // A second request, such as a timeout after failed registration, does not start a second
        // poll loop.
        if (pollingActive) {
            TrackerLog.info(LOG_TAG, "Polling already active (" + reason + ")");
            return;
        }
        pollingActive = true;
        // Posted without delay so the first check runs on the next main-loop turn; pollSim then
        // reposts itself every 10 seconds.
        handler.post(pollTask);
        TrackerLog.warn(LOG_TAG, "Polling fallback enabled (" + reason + ")");
    }

    public void pollSim() {
        // A poll queued before stop exits here without rescheduling.
        if (!pollingActive) {
            return;
        }
        try {
            TrackerLog.info(LOG_TAG, "Polling check triggered");
            checkSimState();
        } catch (Exception exception) {
            TrackerLog.error(LOG_TAG, "Error during polling check", exception);
        } finally {
            // Reposted in finally so a failing check does not end polling.
            if (pollingActive) {
                handler.postDelayed(pollTask, POLL_INTERVAL_MS);
            }
        }
    }

    public void scheduleFallback() {
        // Once polling is on, the timeout would only start what already runs, so it is not
        // rearmed.
        if (pollingActive) {
            return;
        }
        // A pending timer is cancelled first, so repeated calls restart the 30-second countdown
        // instead of queuing several timeouts.
        if (fallbackTask != null) {
            handler.removeCallbacks(fallbackTask);
            fallbackTask = null;
        }
        fallbackTask = this::onFallbackTimeout;
        handler.postDelayed(fallbackTask, FALLBACK_TIMEOUT_MS);
    }
}
