/*
 * Builds PendingIntent flag sets that state mutability where the platform needs it, and creates
 * activity PendingIntents with them.
 */
package uz.myid.android.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntentCompat {
    // adds FLAG_MUTABLE on API 31+ for mutable intents, FLAG_IMMUTABLE otherwise
    public static int pendingFlags(boolean mutable, int flags) {
        int extraFlag;
        if (mutable) {
            // Below API 31 a mutable request leaves the flags unchanged (for example, flags 0
            // stays 0), since PendingIntents there are mutable by default.
            if (Build.VERSION.SDK_INT < 31) {
                return flags;
            }
            extraFlag = PendingIntent.FLAG_MUTABLE;
        } else {
            extraFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        return extraFlag | flags;
    }

    public static PendingIntent getActivityIntent(Context context, int requestCode, Intent intent, int flags, boolean mutable) {
        // Caller flags such as FLAG_UPDATE_CURRENT are kept, and only the mutability bit is ORed
        // in.
        return PendingIntent.getActivity(context, requestCode, intent, pendingFlags(mutable, flags));
    }
}
