package uz.myid.android.sdk

import uz.click.evo.data.local.dto.YandexPlusDto

/**
 * The user's Yandex Plus subscription as the server reports it.
 */
interface ConfirmCodeSource {
    suspend fun getYandexPlus(): YandexPlusDto
}
