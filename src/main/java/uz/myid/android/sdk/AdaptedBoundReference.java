package uz.myid.android.sdk;

/**
 * A bound function reference adapted to a function type other than the target's own (default
 * arguments left out), under the name its decompiled callers extend; subclasses read the bound
 * receiver as {@code receiver}.
 */
public class AdaptedBoundReference extends FunctionReferenceBase {
    public AdaptedBoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
