/*
 * Static helpers that store a Size or SizeF in a Bundle under a key by calling the matching Bundle
 * put method directly. The private constructor keeps INSTANCE as the only instance.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class BundleSizeWriter {
    public static final BundleSizeWriter INSTANCE = new BundleSizeWriter();

    private BundleSizeWriter() {
    }

    public static final void putSize(Bundle bundle, String key, Size value) {
        bundle.putSize(key, value);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF value) {
        bundle.putSizeF(key, value);
    }
}
