/*
 * Repository contract shaped as Kotlin suspend functions seen from Java: each method takes a
 * Continuation last and returns an Object, either the result or the coroutine suspension marker.
 * Boxed Long parameters may be null, while primitive long ones always carry a value.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface TransactionRepository {
    Object fetchById(long id, Continuation continuation);

    Object getLastSyncTime(long id, Continuation continuation);

    Object sendRequest(String path, int quorum, HashMap headers, HashMap body, Continuation continuation);

    Object queryRecords(String filterType, Long limit, HashMap sort, HashMap filter, Continuation continuation);

    Object loadRecords(StatusFilter statusFilter, Long requesterId, long ownerId, Long rowCount, HashMap sort, HashMap filter, Continuation continuation);

    Object submitRequest(long id, BigDecimal amount, Continuation continuation);

    Object saveAmount(int type, long id, HashMap headers, HashMap body, boolean confirm, HashMap extras, boolean save, Continuation continuation);
}
