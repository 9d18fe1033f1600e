/*
 * Holds eight Kotlin function callbacks for the stages of a flow: load, error, success, progress,
 * cancel, retry, close and back. All are final and set once by the constructor, and each has a
 * plain getter. onError and onProgress take one argument; the rest take none. Nothing here invokes
 * them.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LifecycleCallbacks3 {
    public final Function0 onBack;
    public final Function0 onCancel;
    public final Function0 onClose;
    public final Function1 onError;
    public final Function0 onLoad;
    public final Function1 onProgress;
    public final Function0 onRetry;
    public final Function0 onSuccess;

    /**
     * Argument order differs from field order: onSuccess is third and onBack last. Swapping two
     * Function0 arguments still compiles, so the order must be checked by hand.
     */
    public LifecycleCallbacks3(Function0 onLoad, Function1 onError, Function0 onSuccess, Function1 onProgress, Function0 onCancel, Function0 onRetry, Function0 onClose, Function0 onBack) {
        this.onLoad = onLoad;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.onProgress = onProgress;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onBack = onBack;
    }

    public final Function0 getOnLoad() {
        return this.onLoad;
    }

    public final Function0 getOnBack() {
        return this.onBack;
    }

    public final Function1 getOnError() {
        return this.onError;
    }

    public final Function1 getOnProgress() {
        return this.onProgress;
    }

    public final Function0 getOnRetry() {
        return this.onRetry;
    }

    public final Function0 getOnClose() {
        return this.onClose;
    }

    public final Function0 getOnSuccess() {
        return this.onSuccess;
    }

    public final Function0 getOnCancel() {
        return this.onCancel;
    }
}
