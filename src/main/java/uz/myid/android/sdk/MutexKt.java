/*
 * Creates MutexLock instances and holds two named symbol constants.
 */
package uz.myid.android.sdk;

public abstract class MutexKt {
    public static final NamedSymbol NO_OWNER = new NamedSymbol("NO_OWNER");
    public static final NamedSymbol ALREADY_LOCKED_BY_OWNER = new NamedSymbol("ALREADY_LOCKED_BY_OWNER");

    /**
     * Default-argument bridge: when bit 0 of i is set, z was left out and becomes false, so i = 1
     * gives createMutex(false).
     */
    public static Lock2 createMutex$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return createMutex(z);
    }

    public static final Lock2 createMutex(boolean z) {
        return new MutexLock(z);
    }

    public static final NamedSymbol getNoOwner() {
        return NO_OWNER;
    }
}
