/*
 * A zero-argument Kotlin function shared as INSTANCE; invoke always returns null, and super(0)
 * gives it an arity of zero.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NullSupplier extends Lambda implements Function0
{
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier()
    {
        super(0);
    }

    @Override
    public final SharedInstance invoke()
    {
        return null;
    }
}
