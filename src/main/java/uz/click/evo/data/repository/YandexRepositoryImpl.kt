/*
 * Serves both interfaces from YandexPlusService with no cache, so every read is a fresh server
 * request and every write goes straight to the server.
 */
package uz.click.evo.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.remote.request.yandex.YandexPlusSubscriptionRenewalRequest
import uz.click.evo.data.remote.request.yandex.YandexSubscriptionRequest
import uz.click.evo.data.remote.servicies.YandexPlusService
import uz.myid.android.sdk.ConfirmCodeSource

/**
 * The Yandex Plus subscription on the server: the settings page's (YandexRepository) and the
 * navigator's and info screen's (ConfirmCodeSource) view of it.
 */
class YandexRepositoryImpl(
    private val service: YandexPlusService = YandexPlusService.get()
) : YandexRepository, ConfirmCodeSource {

    /**
     * Cold flow: each collector starts one getYandexPlus request and gets one value, then the flow
     * completes; a failed request ends it with the error.
     */
    override fun observe(): Flow<YandexPlusDto> = flow { emit(getYandexPlus()) }

    override suspend fun saveRenewal(id: String, isEnabled: Boolean) {
        // The Boolean picks one of the request's two action constants; true becomes TURN_ON.
        val action = if (isEnabled) YandexPlusSubscriptionRenewalRequest.TURN_ON else YandexPlusSubscriptionRenewalRequest.TURN_OFF
        service.setRenewal(YandexPlusSubscriptionRenewalRequest(id, action))
    }

    override suspend fun getYandexPlus(): YandexPlusDto = service.getSubscription(YandexSubscriptionRequest()).toDto()

    /**
     * The id and token go as a plain map under the keys subscription_id and token, and the
     * service's Boolean answer is returned unchanged.
     */
    override suspend fun checkYandexSubscription(id: String, token: String): Boolean =
        service.checkSubscription(mapOf("subscription_id" to id, "token" to token))
}
