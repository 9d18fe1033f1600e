package uz.myid.android.sdk

/** A position in degrees. */
data class Coordinates(val latitude: Double, val longitude: Double)
