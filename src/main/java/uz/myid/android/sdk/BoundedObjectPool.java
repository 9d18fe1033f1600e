/*
 * Fixed-capacity stack of reusable objects. release pushes an instance into the array and acquire
 * pops the newest one, with size counting the filled slots from index 0. release turns away an
 * instance already held (compared by identity) and any instance once the array is full.
 */
package uz.myid.android.sdk;

import unnamed.ErrorReporter3;
import unnamed.StateFailer;

public class BoundedObjectPool implements ObjectPool {
    public final Object[] pool;
    public int size;

    public BoundedObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            ErrorReporter3.fail("The max pool size must be > 0");
            throw null;
        }
        // Capacity is fixed here and size starts at 0. With a pool of 2, releasing A and then B
        // fills it, so a third release returns false and the next acquire returns B.
        this.pool = new Object[maxPoolSize];
    }

    @Override
    public boolean release(Object instance) {
        if (contains(instance)) {
            StateFailer.fail("Already in the pool!");
            return false;
        }
        int i = this.size;
        Object[] items = this.pool;
        if (i >= items.length) {
            return false;
        }
        items[i] = instance;
        this.size = i + 1;
        return true;
    }

    // Takes the most recently released instance out of the pool
    @Override
    public Object acquire() {
        int i = this.size;
        if (i <= 0) {
            return null;
        }
        int last = i - 1;
        Object instance = this.pool[last];
        // Clearing the slot drops the pool's reference to the instance being handed out.
        this.pool[last] = null;
        this.size--;
        return instance;
    }

    public final boolean contains(Object instance) {
        for (int i = 0; i < this.size; i++) {
            if (this.pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
