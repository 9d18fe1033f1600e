/*
 * Supplies a size in bytes, as a long, worked out from an Android Context.
 */
package uz.myid.android.sdk;

import android.content.Context;

public interface ContextLongProvider {
    long getSizeBytes(Context context);
}
