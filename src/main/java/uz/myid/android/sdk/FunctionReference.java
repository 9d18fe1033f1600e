package uz.myid.android.sdk;

/**
 * A reference to a function, such as {@code Activity::onBack}, under the name its decompiled
 * callers extend. Bound references pass their receiver, which subclasses read as {@code receiver};
 * the flags' bit 0 marks a top-level function.
 */
public class FunctionReference extends FunctionReferenceBase {
    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
