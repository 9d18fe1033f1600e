/*
 * Loads a font resource as a Typeface, either directly or by suspending a coroutine until an
 * asynchronous load reports back. The suspending path wraps the caller's continuation in a
 * cancellable one, starts the async load, and resumes it with the typeface or with an
 * IllegalStateException.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.coroutines.Continuation;

public abstract class TypefaceLoader {
    public static final Typeface loadTypeface(ResourceFontSpec fontRequest, Context context) {
        return requestTypeface(fontRequest, context);
    }

    public static final Object loadTypefaceSuspend(ResourceFontSpec fontRequest, Context context, Continuation<? super Typeface> continuation) {
        return awaitTypeface(fontRequest, context, continuation);
    }

    public static final Typeface requestTypeface(ResourceFontSpec fontRequest, Context context) {
        Typeface typeface = FontResources.loadFont(context, fontRequest.getResId());
        return typeface;
    }

    public static final Object awaitTypeface(ResourceFontSpec fontRequest, Context context, Continuation<? super Typeface> continuation) {
        SuspendContinuation cancellableContinuationImpl = new SuspendContinuation(ContinuationIntercepts.intercepted(continuation), 1);
        final ResumableContinuation cancellableContinuation = cancellableContinuationImpl;
        cancellableContinuationImpl.initCancellability();
        FontResources.loadFontAsync(context, fontRequest.getResId(), new FontResources.FontResultCallback() {
            @Override
            public void onLoaded(Typeface typeface) {
                cancellableContinuation.resumeWith(ResultValues.success(typeface));
            }

            @Override
            public void onFailed(int i) {
                // The failure reason code is kept in the message, e.g. code 3 gives reason=3,
                // alongside the request's string form.
                cancellableContinuation.resumeWithError(new IllegalStateException("Unable to load font " + fontRequest + " (reason=" + i + ')'));
            }
        }, null);
        // This is either the already-delivered result or the suspended marker; on the marker, the
        // caller stays suspended until one of the callbacks resumes the continuation.
        Object w = cancellableContinuationImpl.getResult();
        if (w == SuspendMarkers.suspended()) {
            SuspendProbes.probeSuspended(continuation);
        }
        return w;
    }
}
