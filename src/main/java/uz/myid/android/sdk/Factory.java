/*
 * Shared no-argument function that builds a new ContainerActions on every call, passing false, 0,
 * 3 and null.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class Factory extends nbd implements Function0 {
    public static final Factory INSTANCE = new Factory();

    public Factory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ContainerActions invoke() {
        return new ContainerActions(false, 0, 3, null);
    }
}
