/*
 * Base class whose registerComponents does nothing unless a subclass overrides it.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class GlideModuleStub {
    public void registerComponents(Context context, com.bumptech.glide.a glide, ComponentRegistry registry) {
    }
}
