/*
 * Immutable pair of a camera Executor and a scheduler Handler, exposed through b() and c(). Both
 * must be non-null at construction. Equality and hashing cover both fields, so the pair can be
 * compared with any other e73.
 */
package uz.myid.android.sdk;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfigImpl extends e73 {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    public CameraThreadConfigImpl(Executor executor, Handler handler) {
        if (executor == null) {
            ErrorReporter2.report("Null cameraExecutor");
            throw null;
        }
        this.cameraExecutor = executor;
        if (handler == null) {
            ErrorReporter2.report("Null schedulerHandler");
            throw null;
        }
        this.schedulerHandler = handler;
    }

    @Override
    public Executor b() {
        return this.cameraExecutor;
    }

    @Override
    public Handler c() {
        return this.schedulerHandler;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof e73) {
            e73 config = (e73) obj;
            // Equality reads the other object's b() and c(), so any e73 with an equal executor and
            // handler matches, not just this class.
            if (this.cameraExecutor.equals(config.b()) && this.schedulerHandler.equals(config.c())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both field hashes, which keeps hashCode consistent with equals because both
        // fields take part in each. Overflow in the int multiply just wraps.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override
    public String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + "}";
    }
}
