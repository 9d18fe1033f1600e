/*
 * Detects screenshots and reports each one to a TrackerListener as SCREENSHOT_TAKEN. start
 * registers a MediaStore observer on external images and, on API 34 and up with an Application
 * context, activity lifecycle callbacks. Per-activity ScreenCaptureCallbacks are kept in a weak
 * map. checkScreenshotUri decides from the URI text, or from the row's file name and path, whether
 * an image is a screenshot, and onScreenCaptureDetected handles the platform callback. All three
 * report paths share lastEventTime, so a report within one second of the last accepted one is
 * dropped. stop unregisters the observer and callbacks and empties the map.
 */
package uz.myid.android.sdk;

import androidx.core.content.ContextCompat;
import ai.renteria.tracker.core.model.TrackerEventType;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

public final class ScreenshotDetector implements TrackerEventSource {
    private static final String TAG = "ScreenshotListener";
    public final Context context;
    public ScreenshotObserver contentObserver;
    public ActivityCallbacks lifecycleCallbacks;
    public final TrackerListener eventTracker;
    /**
     * Maps each Activity to its registered ScreenCaptureCallback; WeakHashMap keys are weakly
     * held, so an entry does not by itself keep an activity alive.
     */
    public final WeakHashMap screenCaptureCallbacks = new WeakHashMap();
    /**
     * Time of the last reported event in epoch milliseconds, updated only when an event is
     * actually sent, never on a skipped duplicate.
     */
    public long lastEventTime = 0;
    private static final long DEBOUNCE_MS = 1000L;

    public ScreenshotDetector(Context context, TrackerListener eventTracker) {
        this.context = context;
        this.eventTracker = eventTracker;
    }

    @Override // uz.myid.android.sdk.TrackerEventSource
    public TrackerEventType[] getEventTypes() {
        return new TrackerEventType[]{TrackerEventType.SCREENSHOT_TAKEN};
    }

    @Override // uz.myid.android.sdk.TrackerEventSource
    public void start() {
        // The null checks make repeated start calls register each observer or callback set only
        // once.
        if (this.contentObserver == null) {
            this.contentObserver = new ScreenshotObserver(this, ThreadUtil.getMainHandler());
            try {
                // With notifyForDescendants true, changes to any item under the external images
                // collection reach the observer, which is built with the main-thread handler.
                this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.contentObserver);
                TrackerLog.debug(TAG, "Screenshot content observer started");
            } catch (Exception e) {
                TrackerLog.error(TAG, "Failed to register content observer", e);
            }
        }
        // ScreenCaptureCallback exists only from API 34, and registering lifecycle callbacks needs
        // the Application, hence both conditions.
        if (Build.VERSION.SDK_INT >= 34 && this.lifecycleCallbacks == null && (this.context.getApplicationContext() instanceof Application)) {
            this.lifecycleCallbacks = new ActivityCallbacks(this);
            ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
            TrackerLog.debug(TAG, "Screenshot activity lifecycle callbacks registered");
        }
    }

    public void checkScreenshotUri(Uri uri) {
        // Lower-casing with Locale.ROOT makes the match case-insensitive and independent of the
        // device locale.
        if (!uri.toString().toLowerCase(Locale.ROOT).contains("screenshot")) {
            // The URI alone is not conclusive, so look at the file's name and location
            try {
                // Picks the column to inspect: RELATIVE_PATH from API 29 on, DATA before that. For
                // example, a row with relative path "Pictures/Screenshots/" lower-cases to a
                // string containing "screenshot".
                String path = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.RELATIVE_PATH : MediaStore.Images.Media.DATA;
                String[] projection = {"_display_name", path};
                Cursor cursor = this.context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int nameIndex = cursor.getColumnIndex("_display_name");
                            int pathIndex = cursor.getColumnIndex(path);
                            // getColumnIndex gives -1 for a missing column, which is turned into
                            // null so the name and path tests below simply fail.
                            String fileName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                            String filePath = pathIndex >= 0 ? cursor.getString(pathIndex) : null;
                            TrackerLog.debug(TAG, "Checked file details - Name: " + fileName + ", Path: " + filePath);
                            if ((fileName != null && fileName.toLowerCase(Locale.ROOT).contains("screenshot")) || (filePath != null && filePath.toLowerCase(Locale.ROOT).contains("screenshot"))) {
                                long currentTime = System.currentTimeMillis();
                                // Debounce example: events at 10000 ms and 10400 ms differ by 400,
                                // less than 1000, so the second is skipped and lastEventTime stays
                                // 10000; one at 11100 is then reported.
                                if (currentTime - lastEventTime < DEBOUNCE_MS) {
                                    TrackerLog.debug(TAG, "Duplicate screenshot event detected (debounce), skipping");
                                    cursor.close();
                                    return;
                                }
                                lastEventTime = currentTime;
                                this.eventTracker.onEvent(TrackerEventType.SCREENSHOT_TAKEN);
                            }
                        }
                    } catch (Throwable error) {
                        // Closes the cursor on any failure, keeping a close failure as a
                        // suppressed exception, then rethrows; an Exception rethrown here reaches
                        // the outer catch below.
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                }
                // The normal path closes the cursor here; the debounce early return closes it
                // itself.
                if (cursor != null) {
                    cursor.close();
                    return;
                }
                return;
            } catch (Exception e) {
                TrackerLog.error(TAG, "Failed to check file details for screenshot detection", e);
                return;
            }
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastEventTime < DEBOUNCE_MS) {
            TrackerLog.debug(TAG, "Duplicate screenshot event detected (debounce), skipping");
        } else {
            this.lastEventTime = currentTime;
            this.eventTracker.onEvent(TrackerEventType.SCREENSHOT_TAKEN);
        }
    }

    public void registerCaptureCallback(final Activity activity) {
        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing, and the
        // activity is left without a callback.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.DETECT_SCREEN_CAPTURE") != 0) {
            return;
        }
        try {
            Activity.ScreenCaptureCallback callback = new Activity.ScreenCaptureCallback() {
                @Override
                public final void onScreenCaptured() {
                    ScreenshotDetector.this.onScreenCaptureDetected();
                }
            };
            // The main executor runs the callback on the main thread; storing the callback
            // afterwards lets unregisterCaptureCallback find the same instance later.
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), callback);
            this.screenCaptureCallbacks.put(activity, callback);
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to register screen capture callback", e);
        }
    }

    public void unregisterCaptureCallback(Activity activity) {
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.DETECT_SCREEN_CAPTURE") != 0) {
            return;
        }
        try {
            // remove gives null for an activity with no stored callback, and the instanceof test
            // then skips the platform call.
            Object removed = this.screenCaptureCallbacks.remove(activity);
            if (removed instanceof Activity.ScreenCaptureCallback) {
                activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) removed);
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to unregister screen capture callback", e);
        }
    }

    @Override // uz.myid.android.sdk.TrackerEventSource
    public void stop() {
        if (this.contentObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.contentObserver);
            } catch (Exception e) {
                TrackerLog.error(TAG, "Failed to unregister content observer", e);
            }
            // Cleared even when unregistering failed, so a later start creates and registers a
            // fresh observer.
            this.contentObserver = null;
        }
        if (Build.VERSION.SDK_INT >= 34 && this.lifecycleCallbacks != null && (this.context.getApplicationContext() instanceof Application)) {
            ((Application) this.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
            // Iterates over a copy of the keys, because unregisterCaptureCallback removes entries
            // from the map being walked.
            for (Object activity : new ArrayList(this.screenCaptureCallbacks.keySet())) {
                if (activity instanceof Activity) {
                    unregisterCaptureCallback((Activity) activity);
                }
            }
            // Drops any entries still left, such as those kept because the permission check
            // returned early.
            this.screenCaptureCallbacks.clear();
        }
    }

    public void onScreenCaptureDetected() {
        TrackerLog.debug(TAG, "Screen capture detected via API 34 callback");
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastEventTime < DEBOUNCE_MS) {
            TrackerLog.debug(TAG, "Duplicate screenshot event detected (debounce), skipping");
        } else {
            this.lastEventTime = currentTime;
            this.eventTracker.onEvent(TrackerEventType.SCREENSHOT_TAKEN);
        }
    }
}
