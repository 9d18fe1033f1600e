/*
 * Each supply call builds a new AssetPackSizeCalculator around the Context from the wrapped
 * supplier.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class AssetPackSizeSupplier implements ValueSupplier4 {
    public final ValueSupplier4 contextProvider;

    public AssetPackSizeSupplier(ValueSupplier4 context) {
        this.contextProvider = context;
    }

    @Override
    public final Object supply() {
        // Throws ClassCastException unless the wrapped supplier is a ContextProvider at runtime.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        return new AssetPackSizeCalculator(context);
    }
}
