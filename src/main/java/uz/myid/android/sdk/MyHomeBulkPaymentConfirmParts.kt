package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity

/*
 * The pieces of the bulk payment's confirmation (MyHomeBulkPaymentViewModel,
 * MyHomeBulkPaymentConfirmState) that stand nowhere, written from their use.
 */

/** One chosen account of the bulk payment with its amount, and whether the selected card may pay it. */
internal data class ConfirmationItemState(
    val account: MyHomeAccountEntity,
    val amount: BigDecimal,
    val cardTypes: List<String>,
    val selectedCardAllowed: Boolean = true,
) {
    /** What the account is paid: its amount (the kept accounts carry no commission to add). */
    val totalAmount: BigDecimal get() = amount
}

/** The total of the accounts the selected card may pay, as the multi payment's confirmation sums it. */
internal fun calculateTotalAmount(items: List<ConfirmationItemState>): BigDecimal =
    items.filter { it.selectedCardAllowed }.fold(BigDecimal.ZERO) { total, item -> total + item.totalAmount }
