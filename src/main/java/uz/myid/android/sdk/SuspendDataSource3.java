package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Each method is a compiled Kotlin suspend function, so a call may return COROUTINE_SUSPENDED
 * instead of the result.
 */
public interface SuspendDataSource3 {

    Object loadOnce(Continuation continuation);

    Object loadWith(DeliveryAddressQuery query, Continuation continuation);

    Object loadFor(CreateDeliveryAddressRequest body, Continuation continuation);

    Object loadByKey(UpdateDeliveryAddressRequest body, Continuation continuation);
}
