/*
 * Runs tasks on one lazily created worker thread. execute runs a task inline when already on that
 * thread and queues it otherwise. enqueue counts pending tasks under the class lock and creates a
 * single-thread executor whose factory records its thread as the static event thread. When the
 * count drops to zero, the executor shuts down and both statics are cleared, so the next enqueue
 * starts fresh.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Event thread */
public class EventThread extends Thread {

  public EventThread(Runnable runnable) {
    super(runnable);
  }

  public static final Logger logger = Logger.getLogger(EventThread.class.getName());

  public static EventThread eventThread = null;

  public static EventThread getEventThread() {
    return eventThread;
  }

  public static EventThread setEventThread(EventThread eventThread) {
    EventThread.eventThread = eventThread;
    return eventThread;
  }

  public static Logger getLogger() {
    return logger;
  }

  public static int pendingTaskCount = 0;

  public static int getPendingTaskCount() {
    return pendingTaskCount;
  }

  public static int decrementTaskCount() {
    // Post-decrement: the returned value is the count before lowering.
    return pendingTaskCount--;
  }

  public static ExecutorService executor = null;

  public static ExecutorService getExecutor() {
    return executor;
  }

  public static ExecutorService setExecutor(ExecutorService executor) {
    EventThread.executor = executor;
    return executor;
  }

  public static final ThreadFactory threadFactory =
      new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          EventThread.setEventThread(new EventThread(r));
          EventThread.getEventThread().setName("EventThread");
          // The worker inherits the daemon status of the thread whose submission created it.
          EventThread.getEventThread().setDaemon(Thread.currentThread().isDaemon());
          return EventThread.getEventThread();
        }
      };

  public static void execute(Runnable r) {
    // Tasks submitted from the event thread run immediately instead of queueing behind the current
    // task.
    if (EventThread.isEventThread()) {
      r.run();
    } else {
      EventThread.enqueue(r);
    }
  }

  public static boolean isEventThread() {
    return Thread.currentThread() == EventThread.getEventThread();
  }

  public static void enqueue(Runnable r) {
    ExecutorService executor;
    synchronized (EventThread.class) {
      // Raised before submission so a task finishing concurrently cannot reach zero and shut down
      // the executor about to be used.
      EventThread.pendingTaskCount++;
      if ((executor = EventThread.getExecutor()) == null) {
        EventThread.setExecutor(
            executor = Executors.newSingleThreadExecutor(threadFactory));
      }
    }
    executor.execute(
        new Runnable() {
          @Override
          public void run() {
            try {
              r.run();
            } catch (Throwable t) {
              EventThread.getLogger().log(Level.SEVERE, "Task threw exception", t);
              // Logged and rethrown; the finally block still decrements the count.
              throw t;
            } finally {
              // The last pending task shuts the executor down
              synchronized (EventThread.class) {
                EventThread.decrementTaskCount();
                if (EventThread.getPendingTaskCount() == 0) {
                  EventThread.getExecutor().shutdown();
                  EventThread.setExecutor(null);
                  EventThread.setEventThread(null);
                }
              }
            }
          }
        });
  }
}
