/*
 * Returns three equivalence-function singletons, one per getter.
 */
package uz.myid.android.sdk;

public abstract class SingletonProvider {
    public static final EquivalenceFunction getPrimaryInstance() {
        PrimaryEquivalence instance = PrimaryEquivalence.INSTANCE;
        // getClass only forces a null check, so a null INSTANCE would throw NullPointerException
        // here; the same holds in the other two getters.
        instance.getClass();
        return instance;
    }

    public static final EquivalenceFunction getSecondaryInstance() {
        SecondaryEquivalence instance = SecondaryEquivalence.INSTANCE;
        instance.getClass();
        return instance;
    }

    public static final EquivalenceFunction getTertiaryInstance() {
        TertiaryEquivalence instance = TertiaryEquivalence.INSTANCE;
        instance.getClass();
        return instance;
    }
}
