/*
 * Forwards export, shutdown and force-flush calls to a delegate that arrives later through
 * setDelegate, using the three function fields to run each call on it. Until then, exported items
 * wait in a bounded buffer, and each kind of call returns one shared pending future. setDelegate
 * replays the buffered export, then the shutdown, then the force flush, and chains each delegate
 * result into its pending future. It then clears the pending futures and the buffer, and it
 * accepts a delegate only once.
 */
package uz.myid.android.sdk;

import android.util.Log;

import java.nio.BufferOverflowException;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A sort of atomic reference that lets us keep track of a delegate (exporter, processor, etc.) that
 * might not exist yet. Buffered data is forwarded once a delegate is available.
 */
public final class DelegatingBatchExporter {
    public final Function1 shutdownFn;
    public final Function1 forceFlushFn;
    public final Function2 exportFn;
    public final int maxBufferSize;
    public final String name;
    /**
     * Holds items exported before a delegate exists, never more than maxBufferSize, because export
     * only adds up to the remaining room.
     */
    public final ArrayList buffer = new ArrayList<>();
    public Object delegate;
    public SimpleFuture pendingShutdown;
    public SimpleFuture pendingForceFlush;
    public SimpleFuture pendingExport;
    public final Object lock = new Object();

    public DelegatingBatchExporter(
            Function2 exportFn, Function1 shutdownFn, Function1 forceFlushFn, int maxBufferSize, String name) {
        this.exportFn = exportFn;
        this.shutdownFn = shutdownFn;
        this.forceFlushFn = forceFlushFn;
        this.maxBufferSize = maxBufferSize;
        this.name = name;
    }

    /**
     * Copies the outcome of a finished delegate future onto a pending one: success if it
     * succeeded, otherwise its exception if it has one, otherwise a plain failure.
     */
    public static void transferResult(SimpleFuture source, SimpleFuture target) {
        if (source.isSuccess()) {
            target.setSuccess();
            return;
        }
        Throwable exception = source.getException();
        if (exception != null) {
            target.setException(exception);
        } else {
            target.setFailed();
        }
    }

    public final void clearBuffer() {
        buffer.clear();
        // trimToSize releases the backing array once a large buffer has been emptied.
        buffer.trimToSize();
    }

    public final SimpleFuture export(Collection collection) {
        Object currentDelegate;
        synchronized (lock) {
            currentDelegate = delegate;
            if (currentDelegate == null) {
                // This is the room left in the buffer. Example: a limit of 100 with 98 held and 5
                // incoming gives 2, so two items are kept, the warnings are logged and three items
                // are dropped.
                int maxBufferSize = this.maxBufferSize - buffer.size();
                buffer.addAll(CollectionsKt.take(collection, maxBufferSize));
                if (maxBufferSize < collection.size()) {
                    Log.w("OpenTelemetryRum", "The " + this.name + " buffer was filled before export delegate set...");
                    Log.w("OpenTelemetryRum", "This has resulted in a loss of " + this.name + '!');
                }
                // The caller gets an immediate failure only when the buffer was already full and
                // items arrived; a partial drop still returns the pending future.
                if (maxBufferSize == 0 && (!collection.isEmpty())) {
                    return SimpleFuture.failed(new BufferOverflowException());
                }
                // Every export made before setDelegate gets this same future, which the single
                // replayed export of the whole buffer completes later.
                SimpleFuture pending = pendingExport;
                if (pending == null) {
                    pending = new SimpleFuture();
                    pendingExport = pending;
                }
                return pending;
            }
        }
        // This runs after the lock is released, so the delegate call does not hold lock.
        return (SimpleFuture) exportFn.invoke(currentDelegate, collection);
    }

    public final SimpleFuture shutdown() {
        Function1 fn = shutdownFn;
        Object monitor = lock;
        Object currentDelegate;
        synchronized (monitor) {
            currentDelegate = delegate;
            if (currentDelegate == null) {
                SimpleFuture pending = pendingShutdown;
                // Repeated shutdowns made before a delegate exists share one future.
                if (pending == null) {
                    SimpleFuture created = new SimpleFuture();
                    pendingShutdown = created;
                    pending = created;
                }
                return pending;
            }
        }
        return (SimpleFuture) fn.invoke(currentDelegate);
    }

    public final void setDelegate(Object delegate) {
        synchronized (lock) {
            if (this.delegate != null) {
                // A second setDelegate call fails here, before any state changes.
                throw new IllegalStateException("A delegate has already been set.");
            }
            this.delegate = delegate;
            Unit unit = Unit.INSTANCE;
        }
        // The replays run after the lock is released, and export goes first so buffered items
        // reach the delegate before it is shut down.
        SimpleFuture exportFuture = pendingExport;
        if (exportFuture != null) {
            chainResult(exportFuture, (SimpleFuture) exportFn.invoke(delegate, buffer));
        }
        SimpleFuture shutdownFuture = pendingShutdown;
        if (shutdownFuture != null) {
            chainResult(shutdownFuture, (SimpleFuture) shutdownFn.invoke(delegate));
        }
        SimpleFuture flushFuture = pendingForceFlush;
        if (flushFuture != null) {
            chainResult(flushFuture, (SimpleFuture) forceFlushFn.invoke(delegate));
        }
        synchronized (lock) {
            pendingExport = null;
            pendingShutdown = null;
            pendingForceFlush = null;
        }
        // The buffer is emptied only after the replayed export call has returned.
        clearBuffer();
    }

    public final void chainResult(SimpleFuture pending, SimpleFuture result) {
        // The listener fires when result completes and passes its outcome to pending through
        // transferResult.
        result.addListener(() -> transferResult(result, pending));
    }

    public final SimpleFuture forceFlush() {
        Function1 fn = forceFlushFn;
        Object monitor = lock;
        Object currentDelegate;
        synchronized (monitor) {
            currentDelegate = delegate;
            if (currentDelegate == null) {
                SimpleFuture pending = pendingForceFlush;
                // As in shutdown, all force flushes made before a delegate arrives share one
                // pending future.
                if (pending == null) {
                    SimpleFuture created = new SimpleFuture();
                    pendingForceFlush = created;
                    pending = created;
                }
                return pending;
            }
        }
        return (SimpleFuture) fn.invoke(currentDelegate);
    }
}
