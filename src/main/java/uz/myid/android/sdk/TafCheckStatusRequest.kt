package uz.myid.android.sdk

/**
 * Serialized under the key application_id, not the Kotlin property name.
 */
data class TafCheckStatusRequest(@field:JsonName(name = "application_id") val applicationId: String)
