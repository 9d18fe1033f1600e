/*
 * Abstract configuration bundling a Context, a primary and a secondary ConfigResource, and a key.
 * create returns a ContextConfigImpl built from exactly those four arguments.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class ContextConfig {

    public static ContextConfig create(Context context, ConfigResource primaryResource, ConfigResource secondaryResource, String key) {
        return new ContextConfigImpl(context, primaryResource, secondaryResource, key);
    }

    public abstract Context getContext();

    public abstract String getKey();

    public abstract ConfigResource getPrimaryResource();

    public abstract ConfigResource getSecondaryResource();
}
