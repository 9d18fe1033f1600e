/*
 * Supplies two measurers that read forward or backward sizes from Constraints2 under a Density2,
 * plus two interpolation instances. applyModifier appends an InsetsSizeModifierElement sized by
 * the backward measurer to a modifier chain.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class ModifierHelper {

    public static final Interpolation highVelocity = new DefaultInterpolation();
    /**
     * Both measurers only delegate to the matching Constraints2 getter; forward and backward
     * differ only in which getter they call.
     */
    public static final Measurer forwardSelector = (input, density) -> {
        return forwardSize(input, density);
    };
    public static final Interpolation lowVelocity = new DefaultInterpolation();
    public static final Measurer backwardSelector = (input, density) -> {
        return backwardSize(input, density);
    };

    public static int backwardSize(Constraints2 input, Density2 density) {
        return input.getBackwardSize(density);
    }

    /**
     * then places the new element after the modifiers already in the chain.
     */
    public static final Modifier3 applyModifier(Modifier3 modifier3, Constraints2 constraints2) {
        // The inspector lambda is only built when inspector info is enabled; invoking it always throws
        return modifier3.then(new InsetsSizeModifierElement(constraints2, InspectorInfoSupport.isEnabled() ? new Function1() {
            @Override
            public final Object invoke(Object info) {
                NullCheck.failIfNonNull(info);
                throw null;
            }
        } : InspectorInfoSupport.none(), backwardSelector));
    }

    public static int forwardSize(Constraints2 input, Density2 density) {
        return input.getForwardSize(density);
    }
}
