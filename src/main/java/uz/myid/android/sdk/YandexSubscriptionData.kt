/*
 * Maps a subscription record from JSON onto mutable properties, using the Moshi field names and
 * falling back to defaults when keys are absent. toDto converts it into a YandexPlusDto, copying
 * the fields one to one. It replaces a null errorNote with an empty string and adds a state
 * computed from the trial, subscribed and expiry values against the current clock.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class YandexSubscriptionData(

    @field:Json(name = "id")
    var id: String = "",

    @field:Json(name = "service_id")
    var serviceId: Long = 0,

    @field:Json(name = "service_name")
    var serviceName: String = "",

    @field:Json(name = "logo")
    var logo: String? = null,

    @field:Json(name = "code")
    var code: String = "",

    @field:Json(name = "name")
    var name: String = "",

    @field:Json(name = "description")
    var description: String = "",

    @field:Json(name = "interval")
    var interval: String = "",

    @field:Json(name = "trial_interval")
    var trialInterval: String = "",

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @field:Json(name = "expires")
    var expires: Long? = null, // метка времени в секундах

    @field:Json(name = "form")
    var form: Form? = null,

    @field:Json(name = "is_subscribed")
    var isSubscribed: Boolean = false,

    @field:Json(name = "is_trial")
    var isTrial: Boolean = false,

    @field:Json(name = "renewal")
    var renewal: Boolean = false,

    @field:Json(name = "description_info")
    var descriptionInfo: List<DescriptionItem>? = null,

    @field:Json(name = "info")
    var info: List<DescriptionItem>? = null,

    @field:Json(name = "barcode")//штрих код
    var barcode: String = "",

    @field:Json(name = "error_note")
    var errorNote: String? = null,


    @field:Json(name = "error_status")
    var errorStatus: Int? = null,

    ) {

    private fun getStatus(): SubscriptionState {
        val currentTime: Long = System.currentTimeMillis()
        // Cases are checked in order, so the first match wins. A trial with no subscription and no
        // expiry is TRIAL, and any subscribed record is ACTIVE even if it has expired. Otherwise a
        // future expiry gives ACTIVE_BUT_TURN_OFF; the value is in seconds and is scaled by 1000
        // to compare with milliseconds, for example 2000000000 becomes 2000000000000. A null
        // expiry counts as 0, so it falls through to NOT_ACTIVE.
        return when {
            isTrial && !isSubscribed && expires == null -> SubscriptionState.TRIAL
            isSubscribed -> SubscriptionState.ACTIVE
            (expires ?: 0) * MILLI_SECOND > currentTime -> SubscriptionState.ACTIVE_BUT_TURN_OFF
            else -> SubscriptionState.NOT_ACTIVE
        }
    }

    /**
     * state is computed at call time, so two calls on the same record can give different states.
     */
    fun toDto() = YandexPlusDto(
        amount = amount,
        code = code,
        description = description,
        descriptionInfo = descriptionInfo,
        form = form,
        id = id,
        info = info,
        interval = interval,
        isSubscribed = isSubscribed,
        isTrial = isTrial,
        renewal = renewal,
        logo = logo,
        name = name,
        serviceName = serviceName,
        serviceId = serviceId,
        trialInterval = trialInterval,
        errorNote = errorNote ?: "",
        barcode = barcode,
        expires = expires,
        state = getStatus(),
        errorStatus = errorStatus
    )

    companion object {
        // Converts the seconds in expires to the milliseconds returned by
        // System.currentTimeMillis.
        private const val MILLI_SECOND = 1000L
    }
}
