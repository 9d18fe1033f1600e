/*
 * Content observer that logs each change carrying a URI and forwards that URI to the screenshot
 * detector; changes without a URI only reach the superclass.
 */
package uz.myid.android.sdk;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

// Custom ContentObserver class that just forwards changes to our detector
public final class ScreenshotObserver extends ContentObserver {

    public final ScreenshotDetector listener;

    public ScreenshotObserver(ScreenshotDetector listener, Handler handler) {
        // The handler passed up decides which thread onChange runs on.
        super(handler);
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if(uri != null) {
            TrackerLog.info("ScreenshotListener", "Content changed: " + uri);
            listener.checkScreenshotUri(uri);
        }
    }
}
