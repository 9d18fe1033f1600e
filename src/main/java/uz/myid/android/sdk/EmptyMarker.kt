package uz.myid.android.sdk

/**
 * Marker interface without members.
 */
interface EmptyMarker
