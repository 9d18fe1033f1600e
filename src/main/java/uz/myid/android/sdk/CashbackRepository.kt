package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.promo.BigCashbackInfoDto

/**
 * The big-cashback store: its merchants (a stored snapshot and the live list), the cashback
 * summary, and their refresh from the server.
 */
interface CashbackRepository {
    suspend fun merchantsList(): List<Any>
    fun merchantsFlow(): Flow<List<Any>>
    fun cashbackFlow(): Flow<BigCashbackInfoDto>
    suspend fun sync()
    suspend fun refresh()
}
