package uz.myid.android.sdk;

import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * A bound Kotlin function reference adapted to another function type (default arguments, a
 * dropped result: Kotlin's AdaptedFunctionReference), the base of the decompiled references of
 * this package.
 */
public class AdaptedBoundReference extends AdaptedFunctionReference {
    public AdaptedBoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
