package uz.myid.android.sdk

/**
 * The defaults leave only uzcardHumo true and the other three false.
 */
data class AvailableCardTypesResponse(
    @t3d(name = "uzcard_humo")
    var uzcardHumo: Boolean = true,
    @t3d(name = "visa_capital")
    var visaCapital: Boolean = false,
    @t3d(name = "order_card")
    var orderCard: Boolean = false,
    @t3d(name = "atto")
    var atto: Boolean = false
)
