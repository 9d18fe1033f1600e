/*
 * Declares one suspending-style call that takes a PaymentType, a Long and a Continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendableSink {
    Object submit(PaymentType paymentType, Long body, Continuation continuation);
}
