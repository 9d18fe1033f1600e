/*
 * Keeps one broadcast receiver on a stored context and registers it only while listeners exist or
 * alwaysRegistered is set. It unregisters the receiver when neither holds. setAlwaysRegistered
 * changes the flag and re-evaluates registration under the object lock. notifyListeners fans a
 * value out to every current listener. Subclasses decide in onBroadcast what a received intent
 * means.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BroadcastRegistrar {
    public final BroadcastCallback callback;
    public final IntentFilter intentFilter;
    public final Context context;
    /**
     * notifyListeners iterates a copy of this set, so a listener may add or remove listeners
     * during its own callback without a ConcurrentModificationException.
     */
    public final Set<ValueListener> listeners = new HashSet<>();
    /**
     * Null while unregistered; isRegistered reports registration by checking this field under the
     * lock.
     */
    public BroadcastReceiverImpl receiver = null;
    public volatile boolean alwaysRegistered = false;

    public BroadcastRegistrar(
            final BroadcastCallback callback,
            IntentFilter intentFilter,
            Context context
    ) {
        this.callback = callback;
        this.intentFilter = intentFilter;
        // Keeps whatever ContextHelper.getAppContext returns; both registration and unregistration
        // use this same context.
        this.context = ContextHelper.getAppContext(context);
    }

    // Registers the receiver while there are listeners or registration is forced, unregisters it otherwise
    public final void updateRegistration() {
        // Not synchronized itself; setAlwaysRegistered calls it while holding the object lock,
        // which covers this check-then-create on receiver.
        if ((this.alwaysRegistered || !this.listeners.isEmpty()) && this.receiver == null) {
            this.receiver = new BroadcastReceiverImpl(this, null);

            // From API 33 the overload taking flags is available, and RECEIVER_EXPORTED lets
            // broadcasts from outside the app reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(this.receiver, this.intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                this.context.registerReceiver(this.receiver, this.intentFilter);
            }
        }

        // This runs after the creation branch, and for any given state at most one of the two
        // branches acts.
        if (!this.alwaysRegistered && this.listeners.isEmpty()) {
            if (this.receiver != null) {
                this.context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }
    }

    public final synchronized void setAlwaysRegistered(boolean alwaysRegistered) {
        this.alwaysRegistered = alwaysRegistered;
        this.updateRegistration();
    }

    public final synchronized void notifyListeners(Object value) {
        Iterator<ValueListener> iterator = new HashSet<>(this.listeners).iterator();

        while (iterator.hasNext()) {
            iterator.next().onUpdate(value);
        }
    }

    public final boolean isRegistered() {
        synchronized (this) {
            return this.receiver != null;
        }
    }

    public abstract void onBroadcast(Context context, Intent intent);
}
