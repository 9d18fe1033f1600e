/*
 * Returns the SDK component for a context by unwrapping the value held in ComponentHolder and
 * casting it.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

public abstract class SdkComponentProvider implements Factory {
    public static SdkComponent getComponent(Context context) {
        return (SdkComponent) Checks3.unwrap(ComponentHolder.INSTANCE.get(context));
    }
}
