/*
 * Helpers for image requests. buildJobRequest turns a state change into a cross-fade painter, but
 * only when the new state is Success or Error and the request's transition factory yields a
 * FadeTransition; in every other case it returns null. validateRequest fails unless the request
 * has no target and no lifecycle.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;

public abstract class RequestHelper {

    /**
     * A placeholder target handed to the transition factory. Asking it for a view throws, and its
     * drawable is null.
     */
    public static final ResultSink EMPTY_CALLBACK = new ResultSink<Void>() {
        @Override
        public Void getView() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }
    };

    public static final FadePainter buildJobRequest(TransferFlow.State from, TransferFlow.State to, ScaleMode contentScale) {
        Event2 result;
        // Only Success and Error carry a result; any other target state gives null.
        if (to instanceof TransferFlow.State.Success) {
            result = ((TransferFlow.State.Success) to).getResult();
        } else {
            if (!(to instanceof TransferFlow.State.Error)) {
                return null;
            }
            result = ((TransferFlow.State.Error) to).getResult();
        }
        // The transition is built against EMPTY_CALLBACK, so only its type and settings are used
        // here.
        Action transition = OptionsUtils.getTransitionFactory(result.getRequest()).create(EMPTY_CALLBACK, result);
        // Any transition other than a fade, including none, gives null.
        if (!(transition instanceof FadeTransition)) {
            return null;
        }
        PainterSource before = from.getPainter();
        // The old painter is faded from only when the previous state was Loading, otherwise null.
        // The fade is skipped only for a Success result that came from cache.
        return new FadePainter(
                from instanceof TransferFlow.State.Loading ? before : null,
                to.getPainter(),
                contentScale,
                ((FadeTransition) transition).getDurationMillis(),
                result instanceof SuccessEvent == false || !((SuccessEvent) result).isCached(),
                ((FadeTransition) transition).preferExactIntrinsicSize()
        );
    }

    public static final void validateRequest(ImageLoadRequest request) {
        // The target is checked first: a non-null target fails with the target message, even when
        // a lifecycle is also set.
        if (request.getTarget() == null) {
            if (OptionsUtils.getLifecycle(request) == null) {
                return;
            }
            ArgumentFailer.fail("request.lifecycle must be null.");
            return;
        }
        ArgumentFailer.fail("request.target must be null.");
    }
}
