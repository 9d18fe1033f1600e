/*
 * Abstract callback pair: one method reports a failure reason code, the other a retrieved Typeface
 * with a boolean flag.
 */
package uz.myid.android.sdk;

import android.graphics.Typeface;

public abstract class FontRequestCallback {
    public abstract void onFontRequestFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean z);
}
