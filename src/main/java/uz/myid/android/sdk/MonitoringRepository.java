/*
 * Storage operations on monitoring events, each in Kotlin suspend form: a trailing Continuation
 * argument and an Object result, which may be the coroutine suspended marker.
 */
package uz.myid.android.sdk;

import cloud.mindbox.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

import kotlin.coroutines.Continuation;

public interface MonitoringRepository {

    Object loadPendingEvents(Continuation continuation);

    Object deleteSentEvents(Continuation continuation);

    Object countEvents(Continuation continuation);

    Object storeRecord(String payloadType, String body, Continuation continuation);

    Object insertEntity(MonitoringEntity entity, Continuation continuation);
}
