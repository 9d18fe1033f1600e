/*
 * Holds two flags and, when invoked as a Kotlin Function1, copies them onto the PopUpToOptions it
 * receives, so it can be passed wherever a popUpTo configuration lambda is expected.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeSelectorOptionsConfig implements Function1 {
    public final boolean singleTop;
    public final boolean restoreState;

    public HomeSelectorOptionsConfig(boolean singleTop, boolean restoreState) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
    }

    public final void configure(PopUpToOptions options) {
        options.setSingleTop(singleTop);
        options.setRestoreState(restoreState);
    }

    @Override
    public Object invoke(Object options) {
        // The cast throws ClassCastException if the argument is anything other than
        // PopUpToOptions.
        configure((PopUpToOptions) options);
        return Unit.INSTANCE;
    }
}
