/*
 * Declares a gateway contract in which every Continuation-taking method follows Kotlin's suspend
 * calling convention, returning either its result or a suspension signal, while three Flow getters
 * expose event, status and interrupt streams and plain methods report or change connection and
 * account state. The static bridge resolves the optional third argument of
 * sendPaymentInterruptAction before delegating to the implementation.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.Flow;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface PaymentInterruptGateway {

    // Default-argument bridge: the third argument falls back to null when bit 4 of the mask is set
    static Object sendPaymentInterruptAction$default(PaymentInterruptGateway gateway, String first, String second, String third, Continuation continuation, int mask, Object marker) {
        // Only a null marker reaches the implementation; a non-null marker is routed to
        // ErrorUtils.unsupported instead of being dispatched.
        if (marker == null) {
            // Example: mask 5 has the 4 bit set, so null is passed whatever third held; mask 3
            // lacks it, so the caller's third value is forwarded unchanged.
            return gateway.sendPaymentInterruptAction(first, second, (mask & 4) != 0 ? null : third, continuation);
        }
        ErrorUtils.unsupported("Super calls with default arguments not supported in this target, function: sendPaymentInterruptAction");
        return null;
    }

    /**
     * Implementations may receive a null third argument when called through the default bridge.
     */
    Object sendPaymentInterruptAction(String first, String second, String third, Continuation continuation);

    Object fetchBalance(String id, Continuation continuation);

    Object fetchReceipt(String id, Continuation continuation);

    Object refreshSession(Continuation continuation);

    Object fetchAccount(String id, Continuation continuation);

    Object fetchNotification(int number, String id, Continuation continuation);

    Object fetchHistory(String id, Continuation continuation);

    Flow getEventFlow();

    Object fetchPage(String id, int page, int size, Continuation continuation);

    boolean isConnected();

    void disconnect();

    Object fetchProfile(String id, Continuation continuation);

    boolean isRunning();

    Object requestToken(String id, Continuation continuation);

    Flow getStatusFlow();

    Flow getInterruptFlow();

    void selectAccount(String accountId);

    Object updatePassword(String id, String value, Continuation continuation);

    Object clearSession(Continuation continuation);

    Object submitPayment(String first, String second, String third, Continuation continuation);

    Object uploadFile(File file, Continuation continuation);

}
