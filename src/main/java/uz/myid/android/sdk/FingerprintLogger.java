package uz.myid.android.sdk;

import android.util.Log;

public final class FingerprintLogger {
    public static final FingerprintLogger INSTANCE = new FingerprintLogger();

    /**
     * A null throwable logs only the message; both paths use the same tag.
     */
    public final void logError(String str, Throwable th) {
        if (th == null) {
            Log.e("FingerprintJS", str);
        } else {
            Log.e("FingerprintJS", str, th);
        }
    }
}
