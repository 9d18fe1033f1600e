package uz.click.evo.data.repository

import uz.click.evo.data.remote.servicies.DebtService
import uz.myid.android.sdk.ConfirmationRequest
import uz.myid.android.sdk.DebtDto

class DebtRepositoryImpl(private val httpService: DebtService = DebtService.get()) : DebtRepository {
    override suspend fun getDebts(): List<DebtDto> = httpService.getDebts()

    /** The action goes by its code (e.g. SHEDULE), with the comment the user typed. */
    override suspend fun applyDebtAction(debtId: Long, action: ConfirmationRequest, comment: String?) {
        httpService.applyDebtAction(mapOf("debt_id" to debtId, "action" to action.code, "comment" to comment))
    }
}
