/*
 * Holds a subscription record decoded from JSON through Moshi field names and turns it into a
 * YandexPlusDto. toDto copies the fields and adds a status that getStatus derives from the
 * subscribed and trial flags, the expiry and the current clock, so converting the same object
 * later can give a different status.
 */
package uz.click.evo.data.remote.response.yandex

import java.math.BigDecimal
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import com.squareup.moshi.Json

data class YandexSubscriptionData(
    @field:Json(name = "id") var id: String = "",
    @field:Json(name = "service_id") var serviceId: Long = 0L,
    @field:Json(name = "service_name") var serviceName: String = "",
    @field:Json(name = "logo") var logo: String? = null,
    @field:Json(name = "code") var code: String = "",
    @field:Json(name = "name") var name: String = "",
    @field:Json(name = "description") var description: String = "",
    @field:Json(name = "interval") var interval: String = "",
    @field:Json(name = "trial_interval") var trialInterval: String = "",
    @field:Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "expires") var expires: Long? = null,
    @field:Json(name = "form") var form: Form? = null,
    @field:Json(name = "is_subscribed") var isSubscribed: Boolean = false,
    @field:Json(name = "is_trial") var isTrial: Boolean = false,
    @field:Json(name = "renewal") var renewal: Boolean = false,
    @field:Json(name = "description_info") var descriptionInfo: List<Info>? = null,
    @field:Json(name = "info") var info: List<Info>? = null,
    @field:Json(name = "barcode") var barcode: String = "",
    @field:Json(name = "error_note") var errorNote: String? = null,
    @field:Json(name = "error_status") var errorStatus: Int? = null
) {
    companion object {
        /**
         * Converts the expiry from seconds to milliseconds so it can be compared with
         * System.currentTimeMillis.
         */
        private const val MILLI_SECOND = 1000L
    }

    // expires is given in seconds
    private fun getStatus(): StatusYandexSubscriptionPlus {
        val currentTime = System.currentTimeMillis()

        // Branches are tested in order, so a subscribed record is ACTIVE whatever its expiry.
        // TRIAL needs a trial that is not subscribed and has no expiry. For example, expires =
        // 1_700_000_000 becomes 1_700_000_000_000 ms and gives ACTIVE_BUT_TURN_OFF only while that
        // is still later than now. A null expiry counts as 0 and falls through to NOT_ACTIVE.
        return when {
            isTrial && !isSubscribed && expires == null -> StatusYandexSubscriptionPlus.TRIAL
            isSubscribed -> StatusYandexSubscriptionPlus.ACTIVE
            (expires ?: 0L) * MILLI_SECOND > currentTime -> StatusYandexSubscriptionPlus.ACTIVE_BUT_TURN_OFF
            else -> StatusYandexSubscriptionPlus.NOT_ACTIVE
        }
    }

    fun toDto(): YandexPlusDto {
        // The arguments are positional, so they must follow the YandexPlusDto constructor order. A
        // null errorNote is passed on as an empty string.
        return YandexPlusDto(
            amount,
            code,
            description,
            descriptionInfo,
            form,
            id,
            info,
            interval,
            isSubscribed,
            isTrial,
            renewal,
            logo,
            name,
            serviceName,
            serviceId,
            trialInterval,
            errorNote ?: "",
            barcode,
            expires,
            getStatus(),
            errorStatus
        )
    }
}
