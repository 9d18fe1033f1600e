package uz.click.evo.data.remote.response.visa

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Not a data class, so equality is by reference only.
 */
class VisaDirectTransferLimit(
    val text: List<String>,
    @zaa("transfer_amount") val transferAmount: BigDecimal
)
