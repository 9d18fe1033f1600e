/*
 * Models analytics events as a closed set, each named either by a fixed startup label or by the
 * operation of an event type.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.event.EventType as LocalEventType

import cloud.mindbox.mobile_sdk.models.EventType

/**
 * Sealed class for events identified by name
 */
sealed class AnalyticsEvent6(val name: String) {
    data object AppStartup : AnalyticsEvent6("appStartup")
    class OperationEvent(val eventType: EventType, val body: String? = null) : AnalyticsEvent6(eventType.operation)
}
