package uz.click.evo.data.remote.request.visa

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Not a data class, so it has no generated equals, hashCode or copy. The currency defaults to UZS.
 */
class VisaDirectTransferLimitRequest (
    @zaa(name = "data_id")
    val dataId: String = "",
    @zaa(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "selected_currency")
    val selectedCurrency: String = "UZS"
)
