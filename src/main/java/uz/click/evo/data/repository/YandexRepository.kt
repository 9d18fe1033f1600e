package uz.click.evo.data.repository

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.YandexPlusDto

/**
 * The Yandex Plus subscription bought through the app: its current state (refreshed from the
 * server while collected) and its auto-renewal switch.
 */
interface YandexRepository {
    fun observe(): Flow<YandexPlusDto>

    suspend fun saveRenewal(id: String, isEnabled: Boolean)
}
