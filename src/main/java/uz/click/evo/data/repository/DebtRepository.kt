/*
 * Contract for the debt list and for one action, with an optional comment, on a debt.
 */
package uz.click.evo.data.repository

import uz.myid.android.sdk.ConfirmationRequest
import uz.myid.android.sdk.DebtDto

interface DebtRepository {
    suspend fun getDebts(): List<DebtDto>

    suspend fun applyDebtAction(debtId: Long, action: ConfirmationRequest, comment: String?)
}
