/*
 * Records one content capture event with its id, timestamp, type and optional structure.
 */
package uz.myid.android.sdk

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureType,
    val structureCompat: StructureCompat?,
)
