package uz.myid.android.sdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A process-wide registry that holds a set of observers behind a lazily created singleton.
 */
public class ObserverRegistry {
    public static volatile ObserverRegistry instance;
    public final Set observers = new HashSet();

    public static ObserverRegistry getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (ObserverRegistry.class) {
                if (instance == null) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }

    public Set getObservers() {
        Set set;
        synchronized (this.observers) {
            // This is a read-only view of the live set, not a copy, so later changes to observers
            // show through it.
            set = Collections.unmodifiableSet(this.observers);
        }
        return set;
    }
}
