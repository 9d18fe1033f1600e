package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Holds the latest poll values. Each setter records its value and moves state to the matching
 * ConfirmationStatus.
 */
public abstract class InputViewModel extends BaseViewModel4 implements HeldRequestOtpVerification {
    public volatile String inputValue;
    public volatile String message;
    public volatile ErrorInfo2 error;
    public final PaymentErrorHandler exceptionHandler;
    public WorkJob job;
    public final WorkScope scope;
    public volatile Boolean timedOut;
    public volatile boolean verified;
    public final ObservableValue queue = new ObservableValue();
    /**
     * Starts as CANCELED, so the first fetchProfile queues its request.
     */
    public volatile ConfirmationStatus state = ConfirmationStatus.CANCELED;

    public InputViewModel() {
        PaymentErrorHandler.Key key = PaymentErrorHandler.KEY;
        this.exceptionHandler = new ViewModelExceptionHandler(key, this);
        // Scope is the view model scope plus the exception handler, the main dispatcher and
        // InputContextElement. Uncaught failures reach errorProcess with no callback.
        this.scope = ScopeUtils.plus(ScopeUtils.plus(ScopeUtils.plus(ViewModelScopes.of(this), this.exceptionHandler), Dispatchers4.main()), new ConfirmationContext(this));
    }

    public final ObservableValue getQueue() {
        return this.queue;
    }

    public final WorkScope getScope() {
        return this.scope;
    }

    @Override
    public void cancel() {
        // Values are cleared before state returns to CANCELED, which lets the next fetchProfile
        // queue again.
        reset();
        this.state = ConfirmationStatus.CANCELED;
    }

    public abstract void errorProcess(Throwable th, Function1 function1);

    public final WorkJob getJob() {
        return this.job;
    }

    @Override
    public kotlinx.coroutines.flow.Flow<RequestParams> getHeldRequest() {
        // Always null.
        return null;
    }

    @Override
    public String getRetryResponse() {
        return this.message;
    }

    @Override
    public ConfirmationStatus getStatus() {
        return this.state;
    }

    @Override
    public Boolean getTrusted() {
        return this.verified;
    }

    @Override
    public String getConfirmCode() {
        return this.inputValue;
    }

    @Override
    public ErrorInfo2 getRetryError() {
        return this.error;
    }

    @Override
    public Object requestConfirmation(RequestParams requestParams, Continuation continuation) {
        return fetchProfileImpl(this, requestParams, continuation);
    }

    // Queues a new request only when one is not already waiting
    public static Object fetchProfileImpl(InputViewModel inputViewModel, RequestParams requestParams, Continuation continuation) {
        ConfirmationStatus current = inputViewModel.state;
        ConfirmationStatus waiting = ConfirmationStatus.WAITING;
        // While WAITING, repeated calls do nothing and the queued params stay as they were.
        if (current != waiting) {
            inputViewModel.queue.setValue(requestParams);
            inputViewModel.state = waiting;
            // Clears earlier results so values from a previous request are not read for this one.
            inputViewModel.reset();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void retryTimedOut() {
        this.timedOut = Boolean.TRUE;
        this.state = ConfirmationStatus.WRONG_RETRY_TIMEOUT;
    }

    @Override
    public void retryFailed(ErrorInfo2 errorInfo2) {
        this.error = errorInfo2;
        this.state = ConfirmationStatus.WRONG_RETRY_ERROR;
    }

    public final void setJob(WorkJob job) {
        this.job = job;
    }

    @Override
    public void retrySucceeded(String str) {
        this.message = str;
        this.state = ConfirmationStatus.WRONG_RETRY_SUCCESS;
    }

    @Override
    public void onCleared() {
        WorkJob job = this.job;
        if (job != null) {
            // The running job is cancelled before the base class clears the view model.
            WorkJob.JobDefaults.cancel$default(job, null, 1, null);
        }
        super.onCleared();
    }

    public void reset() {
        this.inputValue = null;
        this.message = null;
        this.error = null;
        this.timedOut = null;
    }

    @Override
    public void inputCode(String str, boolean verified) {
        this.verified = verified;
        this.inputValue = str;
        this.state = ConfirmationStatus.INPUTTED;
    }

    /**
     * Mask bit 2 replaces function1 with null. A non-null marker only logs and skips errorProcess.
     */
    public static void handleError$default(InputViewModel inputViewModel, Throwable th, Function1 function1, int mask, Object marker) {
        if (marker != null) {
            Logger6.log("Super calls with default arguments not supported in this target, function: errorProcess");
        } else {
            inputViewModel.errorProcess(th, (mask & 2) != 0 ? null : function1);
        }
    }
}
