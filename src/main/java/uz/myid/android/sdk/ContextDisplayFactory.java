/*
 * Wraps the value that ContextValues resolves for a Context in a new DisplayValue on every call.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class ContextDisplayFactory {

    public static final DisplayValue createFromContext(Context context) {
        return new DisplayValue(ContextValues.INSTANCE.resolve(context));
    }
}
