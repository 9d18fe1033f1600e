/*
 * Reads the primary clip of a ClipboardManager. Each helper catches RuntimeException and returns a
 * fallback (current time, false or null) instead of throwing.
 */
package uz.myid.android.sdk;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.os.Build;

public abstract class ClipboardUtilsKt {
    public static final long getClipTimestamp(ClipboardManager clipboardManager) {
        long timestamp;
        // Below API 26, ClipDescription offers no getTimestamp, so the current time is returned.
        if (Build.VERSION.SDK_INT < 26) {
            return System.currentTimeMillis();
        }
        try {
            ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
            // The current time is also used when there is no clip description or reading it
            // throws.
            timestamp = primaryClipDescription != null ? primaryClipDescription.getTimestamp() : System.currentTimeMillis();
        } catch (RuntimeException unused) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    public static final boolean hasClipText(ClipboardManager clipboardManager) {
        try {
            if (clipboardManager.hasPrimaryClip()) {
                ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                if (primaryClipDescription != null && primaryClipDescription.hasMimeType("text/*")) {
                    return true;
                }
            }
        } catch (RuntimeException unused) {
        }
        return false;
    }

    public static final String getClipText(ClipboardManager clipboardManager) {
        try {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            // Only the first item is read. A clip with no items makes getItemAt throw, which the
            // catch turns into null.
            ClipData.Item itemAt = primaryClip != null ? primaryClip.getItemAt(0) : null;
            // Null is returned when there is no clip, no first item or no text.
            return itemAt != null && itemAt.getText() != null ? itemAt.getText().toString() : null;
        } catch (RuntimeException unused) {
            return null;
        }
    }
}
