package uz.myid.android.sdk;

/**
 * A function reference bound to its receiver (an Activity, a NavController), under the name its
 * decompiled callers extend; subclasses read the receiver as {@code receiver}.
 */
public class BoundFunctionReference extends FunctionReferenceBase {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
