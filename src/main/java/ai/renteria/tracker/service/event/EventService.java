package ai.renteria.tracker.service.event;

import ai.renteria.tracker.core.contract.EventCallback;
import ai.renteria.tracker.core.contract.EventStorage;
import ai.renteria.tracker.core.contract.NetworkService;
import ai.renteria.tracker.core.model.Event;
import ai.renteria.tracker.core.model.EventResult;
import ai.renteria.tracker.core.model.TrackerConfiguration;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import uz.myid.android.sdk.TrackerLog;
import uz.myid.android.sdk.ThreadUtil;

public class EventService {
  private static final String TAG = "EventService";

  private final CompositeDisposable disposables = new CompositeDisposable();
  private final Set<Event> inFlightEvents = ConcurrentHashMap.newKeySet();

  private final EventStorage eventStorage;
  private final NetworkService networkService;
  private final TrackerConfiguration configuration;
  private volatile ScheduledFuture<?> queueProcessorTask;

  public EventService(
      EventStorage eventStorage,
      NetworkService networkService,
      TrackerConfiguration configuration
  ) {
    this.eventStorage = eventStorage;
    this.networkService = networkService;
    this.configuration = configuration;
  }

  /**
   * Starts the background queue processor using ThreadUtil executor
   */
  private void startQueueProcessor() {
    final long interval = configuration.getQueueProcessIntervalMs();
    Runnable queueProcessor = this::processQueue;
    // A zero initial delay makes the first pass run at once. Each later pass starts interval ms
    // after the previous one returns. A non-positive interval makes scheduleWithFixedDelay throw
    // IllegalArgumentException.
    queueProcessorTask = ThreadUtil.getScheduledExecutor()
        .scheduleWithFixedDelay(queueProcessor, 0, interval, TimeUnit.MILLISECONDS);
  }

  /**
   * Stops the background queue processor
   */
  private void stopQueueProcessor() {
    // The field is read once, so the null check and the cancel act on the same task.
    final ScheduledFuture<?> task = queueProcessorTask;
    if (task != null && !task.isCancelled()) {
      // false lets a pass that is already running finish instead of interrupting it.
      task.cancel(false);
    }
    queueProcessorTask = null;
  }

  /**
   * Enqueue an event for later processing
   *
   * @param event Event to enqueue
   */
  public void enqueueEvent(Event event) {
    try {
      TrackerLog.info(TAG, "Enqueuing event: " + event.getName());
      // Storage failures are only logged, so the caller cannot tell that the event was not queued.
      eventStorage.saveEvent(event);
    } catch (Exception e) {
      TrackerLog.error(TAG, "Error enqueuing event", e);
    }
  }

  /**
   * Processes the queue of events that need to be sent. Sends each event to the network service.
   * If successful, removes from queue.
   */
  public void processQueue() {
    // The outer catch matters because an exception escaping a fixed-delay task would stop all
    // later runs.
    try {
      // While offline the whole pass is skipped and events stay stored for the next run.
      if (!networkService.isNetworkAvailable()) {
        TrackerLog.info(TAG, "Network not available, skipping queue processing");
        return;
      }


      // Get all pending events
      List<Event> pendingEvents;
      try {
        // If the storage read fails, this pass is abandoned and the next scheduled pass retries.
        pendingEvents = eventStorage.getPendingEvents();
      } catch (Exception e) {
        TrackerLog.error(TAG, "Error getting pending events", e);
        return;
      }

      TrackerLog.info(TAG, "Processing queue: " + pendingEvents.size() + " events");
      // A pass returns once every send is subscribed, not once they complete. An event still in
      // flight is skipped by later passes until its send finishes.
      for (final Event event : pendingEvents) {
        if (event == null) {
          continue; // Skip null events
        }

        // The event itself marks the send: every event of a device carries the same key.
        if (!inFlightEvents.add(event)) {
          continue; // Send already in flight
        }
        try {
              networkService
                  .sendEvent(event)
                  .subscribeOn(Schedulers.io())
                  .doFinally(() -> inFlightEvents.remove(event))
                  .subscribe(
                      response -> {
                        try {
                          TrackerLog.info(
                              TAG, "Event sent from queue: " + event.getName());
                          // Removal happens only on success, by key; a failed send leaves the
                          // event stored for a later pass.
                          eventStorage.removeEvent(event.getKey());
                        } catch (Exception e) {
                          TrackerLog.error(
                              TAG, "Error in queue success handler", e);
                        }
                      },
                      error -> {
                        try {
                          TrackerLog.error(
                              TAG, "Failed to send event from queue", error);
                        } catch (Exception e) {
                          TrackerLog.error(TAG, "Error in queue error handler", e);
                        }
                      },
                      // Kept in the container until the send finishes or stop() clears it.
                      disposables);
        } catch (Exception e) {
          inFlightEvents.remove(event);
          TrackerLog.error(TAG, "Error processing event from queue", e);
        }
      }
    } catch (Exception e) {
      TrackerLog.error(TAG, "Critical error in processQueue", e);
    }
  }

  /**
   * Sends an event synchronously with immediate delivery attempt and detailed callback.
   *
   * @param event    Event to send
   * @param callback Callback to receive the result (success/error)
   */
  public void sendEventSync(Event event, EventCallback callback) {
    try {
      TrackerLog.info(TAG, "Sending event sync: " + event.getName());
      // This returns before the send completes and stores nothing, so a failed send is reported
      // but never retried.
          networkService
              .sendEvent(event)
              .subscribeOn(Schedulers.io())
              .subscribe(
                  response -> {
                    try {
                      TrackerLog.info(
                          TAG, "Event sent successfully: " + event.getName());
                      callback.onSuccess(
                          new EventResult(true, "Event sent successfully", event.getKey()));
                    } catch (Exception e) {
                      TrackerLog.error(TAG, "Error in success callback", e);
                    }
                  },
                  error -> {
                    try {
                      TrackerLog.error(
                          TAG, "Failed to send event: " + event.getName(), error);
                      callback.onError(error);
                    } catch (Exception e) {
                      TrackerLog.error(TAG, "Error in error callback", e);
                    }
                  },
                  // Kept in the container until the send finishes or stop() clears it.
                  disposables);
    } catch (Exception e) {
      TrackerLog.error(TAG, "Error in sendEventSync", e);
      try {
        // The callback also receives errors thrown while setting up the send, not just delivery
        // errors.
        callback.onError(e);
      } catch (Exception callbackError) {
        TrackerLog.error(TAG, "Error in error callback", callbackError);
      }
    }
  }

  /** Starts the event service and its background processing. */
  public synchronized void start() {
    // Cancelling first keeps a repeated start() from leaving two schedules running.
    stopQueueProcessor();

    TrackerLog.info(TAG, "Starting EventService");

    startQueueProcessor();
  }

  /** Stops the event service and cleans up background processing. */
  public synchronized void stop() {
    TrackerLog.info(TAG, "Stopping EventService");
    stopQueueProcessor();
    // clear() disposes in-flight sends but keeps the container usable, so start() can add to it
    // again.
    disposables.clear();
  }
}
