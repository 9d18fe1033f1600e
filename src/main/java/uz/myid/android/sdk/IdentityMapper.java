/*
 * Identity function over ItemFinder: invoke casts its argument and returns it unchanged, so the
 * default span name mapping leaves tracers as they are.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IdentityMapper extends Lambda implements Function1 {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public IdentityMapper() {
        super(1);
    }

    public final ItemFinder apply(ItemFinder itemFinderBuilder) {
        return itemFinderBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that isn't an ItemFinder throws ClassCastException at this cast.
        return apply((ItemFinder) obj);
    }
}
