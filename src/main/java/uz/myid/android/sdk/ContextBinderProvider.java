/*
 * Factory whose create call reads the Context from its supplier and wraps it in a new
 * ContextAware.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ContextBinderProvider implements Factory {

    public final ValueSupplier provider;

    public ContextBinderProvider(ValueSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object create() {
        // The supplier must be a ContextSupplier or this cast throws ClassCastException.
        Context context = ((ContextSupplier) this.provider).getContext();
        return new ContextAware(context);
    }
}
