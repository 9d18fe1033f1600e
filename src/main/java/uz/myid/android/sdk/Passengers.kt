package uz.myid.android.sdk

/**
 * Every count defaults to zero, so the no-argument constructor gives an empty party.
 */
data class Passengers(
    @field:t3d(name = "adult")
    var adult: Int = 0,

    @field:t3d(name = "child")
    var child: Int = 0,

    @field:t3d(name = "infant")
    var infant: Int = 0,
)
