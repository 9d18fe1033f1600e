package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.remote.response.fines.StateFineResponse
import uz.click.evo.data.repository.ResourceFines

/**
 * The fines repository (SyncApi.java is its Java-decompiled form): add a fine, switch it on or
 * off, edit it, and the fines list, first as stored and then as the server sends it.
 */
interface SyncApi {

    suspend fun sendPayload(accountId: Long, phone: String, licensePlate: String, passport: String)

    suspend fun setActive(fineId: Long, isActive: Boolean): StateFineResponse

    suspend fun sendPaymentRequest(fineId: Long, accountId: Long, licensePlate: String, passport: String)

    val dataSource: Flow<ResourceFines>
}
