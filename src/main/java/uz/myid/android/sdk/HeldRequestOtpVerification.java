package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The request the server held for an OTP confirmation, and what the user did about it. A
 * repository that catches ConfirmationRequiredException hands the request over with
 * requestConfirmation (a Kotlin suspend function: the continuation is last) and polls getStatus;
 * the OTP screen answers with inputCode, retrySucceeded, retryFailed, retryTimedOut or cancel.
 */
public interface HeldRequestOtpVerification {

    Flow<RequestParams> getHeldRequest();

    Object requestConfirmation(RequestParams requestParams, Continuation<? super kotlin.Unit> continuation);

    String getConfirmCode();

    String getRetryResponse();

    void retrySucceeded(String response);

    ErrorInfo2 getRetryError();

    void retryFailed(ErrorInfo2 error);

    ConfirmationStatus getStatus();

    Boolean getTrusted();

    void inputCode(String code, boolean trusted);

    void retryTimedOut();

    void cancel();
}
