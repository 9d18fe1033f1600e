/*
 * Suspend-style API in which each call takes a trailing Continuation and returns Object. It sends
 * a payload, toggles sync or sends a payment request, each keyed by a numeric pinfl, and also
 * exposes a data source.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SyncApi {

    public Object sendPayload(
            long pinfl,
            String clickTrans,
            String cardExpiry,
            String pdfPassword,
            Continuation $completion
    );

    public Object setActive(
            long pinfl,
            boolean isSyncActive,
            Continuation $completion
    );

    public Object sendPaymentRequest(
            long pinfl,
            long amount,
            String paymentId,
            String checkToken,
            Continuation $completion
    );

    public SuspendCollector getDataSource();
}
