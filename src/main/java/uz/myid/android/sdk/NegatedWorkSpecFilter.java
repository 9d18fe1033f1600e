/*
 * Treats a constraint as met when the tracked Boolean value is false, and reports a fixed state
 * value set in the constructor.
 */
package uz.myid.android.sdk;

import androidx.work.impl.model.WorkSpec;

public final class NegatedWorkSpecFilter extends BaseConstraintController {
    public final int stateValue;

    public NegatedWorkSpecFilter(ConstraintStateTracker tracker) {
        super(tracker);
        stateValue = 5;
    }

    @Override
    public boolean matchesSpec(WorkSpec spec) {
        return spec.j.h();
    }

    @Override
    public int getStateValue() {
        return stateValue;
    }

    @Override
    public boolean isMet(Object obj) {
        // Because of the cast and unboxing, a null value throws NullPointerException and a value
        // that is not a Boolean throws ClassCastException.
        return invert((Boolean) obj);
    }

    public boolean invert(boolean value) {
        return !value;
    }

}
