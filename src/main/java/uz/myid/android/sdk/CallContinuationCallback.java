/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. OkHttp calls onResponse or
 * onFailure, and these resume the stored continuation with the response or with a failure built
 * from the exception. invoke serves as a cancellation handler that cancels the underlying call.
 */
package uz.myid.android.sdk;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallContinuationCallback implements Callback, Function1 {
    public final Call call;
    public final CallContinuation continuation;

    public CallContinuationCallback(Call call, CallContinuation cont) {
        this.call = call;
        this.continuation = cont;
    }

    /**
     * Any throwable from cancel is swallowed, so this cancellation path never throws.
     */
    public void cancelCall(Throwable th) {
        try {
            this.call.cancel();
        } catch (Throwable th2) {
        }
    }

    @Override
    public Object invoke(Object obj) {
        cancelCall((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Once the call has been cancelled, its IOException is not delivered here, so this path
        // does not resume the continuation.
        if (call.isCanceled()) {
            return;
        }
        Continuation cancellableContinuation = this.continuation;
        Result3.Companion companion = Result3.INSTANCE;
        cancellableContinuation.resumeWith(Result3.unbox(FailureFactory.createFailure(e)));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.continuation.resumeWith(Result3.unbox(response));
    }
}
