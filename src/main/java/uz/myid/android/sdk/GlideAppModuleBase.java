/*
 * Glide module base whose applyOptions does nothing to the passed options, while manifest parsing
 * stays enabled.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class GlideAppModuleBase extends GlideModuleStub {
    public void applyOptions(Context context, com.bumptech.glide.b bVar) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
