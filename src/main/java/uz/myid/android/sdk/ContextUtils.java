/*
 * Context and Resources helpers that walk the wrapper chain to a lifecycle, size memory budgets
 * from ActivityManager, and load drawables while reporting ids that yield null. Both memory
 * helpers swallow any exception and fall back to fixed defaults, so neither throws from the
 * service lookup.
 */
package uz.myid.android.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ContextUtils {

    public static final androidx.lifecycle.Lifecycle findLifecycle(Context $this$findLifecycle) {
        Context currentContext = $this$findLifecycle;
        // Unwraps ContextWrapper layers until one is a LifecycleOwner2; a context that is neither
        // ends the walk with null.
        while (!(currentContext instanceof LifecycleOwner2)) {
            if (!(currentContext instanceof ContextWrapper)) {
                return null;
            }
            currentContext = ((ContextWrapper) currentContext).getBaseContext();
        }
        return ((LifecycleOwner2) currentContext).getLifecycle();
    }

    /**
     * Starts at 256 MB so a failed service lookup still yields a budget; apps with the large-heap
     * flag get getLargeMemoryClass instead.
     */
    public static final long getMemoryClassBytes(Context $this$getMemoryClassBytes) {
        int memoryClassMb = 256;
        try {
            ActivityManager manager = (ActivityManager) PermissionChecker.getSystemService($this$getMemoryClassBytes, ActivityManager.class);
            // 0x100000: the app requested a large heap
            memoryClassMb = ($this$getMemoryClassBytes.getApplicationInfo().flags & 0x100000) != 0
                    ? manager.getLargeMemoryClass()
                    : manager.getMemoryClass();
        } catch (Exception e) {
        }

        // Multiplying by a long avoids int overflow: 256 gives 268435456 bytes, while 2048 MB
        // would exceed Integer.MAX_VALUE in int arithmetic.
        return memoryClassMb * 1048576L;
    }

    /**
     * Parses the XML only to confirm it has a start tag, then loads the drawable by id with this
     * context's theme; the finally block closes the parser on every path.
     */
    public static final Drawable loadXmlDrawable(Context $this$loadXmlDrawable, Resources resources, int resId) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resId);
        try {
            int type;
            // Skip until START_TAG (2) or END_DOCUMENT (1)
            for (type = parser.next(); type != 2 && type != 1; type = parser.next()) {
            }
            if (type != 2) {
                throw new XmlPullParserException("No start tag found.");
            }
            return getThemedDrawable(resources, resId, $this$loadXmlDrawable.getTheme());
        } finally {
            parser.close();
        }
    }

    public static final double getMemoryFraction(Context $this$getMemoryFraction) {
        boolean isLowRam = false;

        try {
            isLowRam = ((ActivityManager) PermissionChecker.getSystemService($this$getMemoryFraction, ActivityManager.class)).isLowRamDevice();
        } catch (Exception e) {
        }

        // Low-RAM devices get 0.15 and others 0.2; a failed lookup counts as not low-RAM.
        return isLowRam ? 0.15 : 0.2;
    }

    /**
     * When ResourceCompat yields null, reports the id and returns null.
     */
    public static final Drawable getDrawableOrNull(Context $this, int resId) {
        Drawable drawable = ResourceCompat.getDrawable($this, resId);
        if (drawable != null) {
            return drawable;
        }

        ResourceLogger.reportError("Invalid resource ID: ", resId);
        return null;
    }

    public static final Drawable getThemedDrawable(Resources $this, int resId, Resources.Theme theme) {
        Drawable drawable = FontLoader.getDrawable($this, resId, theme);
        if (drawable != null) {
            return drawable;
        }

        ResourceLogger.reportError("Invalid resource ID: ", resId);
        return null;
    }

    public static final Context getAppContext(Context $this$appContext) {
        return $this$appContext.getApplicationContext();
    }
}
