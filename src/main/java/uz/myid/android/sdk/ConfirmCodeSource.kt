package uz.myid.android.sdk

import uz.click.evo.data.local.dto.YandexPlusDto

/**
 * The user's Yandex Plus subscription as the server reports it.
 */
interface ConfirmCodeSource {
    suspend fun getYandexPlus(): YandexPlusDto

    /** Checks the subscription [id] with the Yandex account [token]; true when it is now active. */
    suspend fun checkYandexSubscription(id: String, token: String): Boolean
}
