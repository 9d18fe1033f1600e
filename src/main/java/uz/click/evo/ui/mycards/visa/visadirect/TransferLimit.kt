package uz.click.evo.ui.mycards.visa.visadirect

import java.math.BigDecimal

/**
 * The bounds and commission percent of a Visa Direct transfer, written from its callers
 * (VisaDirectViewModel builds it from the transfer data; VisaDirectActivity shows it).
 */
data class TransferLimit(val minAmount: BigDecimal, val maxAmount: BigDecimal, val percent: BigDecimal)
