/*
 * Singleton that brackets widget update work with an async trace section. The section is opened
 * and closed only on API 29 or later and only while the shared enabled flag is set. Both methods
 * use the same section name and cookie 0, so each begin must be matched by one end.
 */
package uz.myid.android.sdk;

import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlanceWidgetUpdater {
    public static final int batchSize;
    public static final AtomicBoolean enabled;
    public static final GlanceWidgetUpdater instance;

    static {
        instance = new GlanceWidgetUpdater();
        // Starts false, so no tracing happens until some caller sets the flag.
        enabled = new AtomicBoolean(false);
        batchSize = 8;
    }

    public final void beginUpdateTrace() {
        if (Build.VERSION.SDK_INT >= 29 && enabled.get()) {
            AsyncTraceCompat.instance.beginAsyncSection("GlanceAppWidget::update", 0);
        }
    }

    public final void endUpdateTrace() {
        if (Build.VERSION.SDK_INT >= 29 && enabled.get()) {
            AsyncTraceCompat.instance.endAsyncSection("GlanceAppWidget::update", 0);
        }
    }
}
