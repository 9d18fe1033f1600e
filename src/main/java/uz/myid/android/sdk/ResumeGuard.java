/*
 * A cancellation failure that can be claimed for resumption exactly once. The constructor
 * substitutes a CancellationException naming the continuation when no throwable is given.
 * tryResume flips a volatile int from 0 to 1 atomically.
 */
package uz.myid.android.sdk;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

public final class ResumeGuard extends HandledFailure {

    /**
     * The updater finds the field by its name, so renaming _resumed$volatile or making it
     * non-volatile breaks class initialization.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_resumed$volatile");

    private volatile int _resumed$volatile;

    public ResumeGuard(Continuation continuation, Throwable th, boolean z) {
        super(th == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : th, z);
    }

    public static final AtomicIntegerFieldUpdater getResumedUpdater() {
        return RESUMED_UPDATER;
    }

    /**
     * The first call returns true and later calls return false, unless the field is set back to 0.
     */
    public final boolean tryResume() {
        return getResumedUpdater().compareAndSet(this, 0, 1);
    }
}
