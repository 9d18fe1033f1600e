package uz.myid.android.sdk;

import android.view.WindowInsets;

public abstract class InsetsFactory {

    /**
     * Creates a new {@link WindowInsets.Builder} for building WindowInsets objects.
     *
     * @return A new {@link WindowInsets.Builder} instance.
     * @see WindowInsets.Builder
     */
    public static WindowInsets.Builder createInsetsBuilder() {
        // WindowInsets.Builder exists only on API level 29 and higher, so callers must gate on the
        // SDK version.
        return new WindowInsets.Builder();
    }
}
