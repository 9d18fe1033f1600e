package uz.myid.android.sdk

/**
 * Either counter may be absent; both default to null.
 */
data class SmpCounters(
    @t3d(name = "myauto") val myAuto: CardCounter? = null,
    @t3d(name = "myhome") val myHome: CardCounter? = null
)
