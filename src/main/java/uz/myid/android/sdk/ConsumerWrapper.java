/*
 * Function1 adapter holding a Density.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class ConsumerWrapper implements Function1 {
    public final Density function;

    public ConsumerWrapper(Density function) {
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        Density function = this.function;
        // The argument goes only to NullCheck.failIfNonNull; DensityActions.run then receives the
        // stored Density and null.
        NullCheck.failIfNonNull(obj);
        return DensityActions.run(function, null);
    }
}
