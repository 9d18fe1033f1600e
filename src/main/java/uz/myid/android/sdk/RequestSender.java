/*
 * Declares a Kotlin suspend-style send, with a Continuation parameter, for requests that pair an
 * ImageRequest with a size.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface RequestSender {

    public interface Request {
        ImageRequest getRequest();

        BalanceState2 getSize();
    }

    Object send(Request request, Continuation continuation);
}
