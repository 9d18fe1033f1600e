package uz.myid.android.sdk

import java.math.BigDecimal

data class YandexSubscriptionData(

    @field:SerializedName(name = "id")
    var id: String = "",

    @field:SerializedName(name = "service_id")
    var serviceId: Long = 0,

    @field:SerializedName(name = "service_name")
    var serviceName: String = "",

    @field:SerializedName(name = "logo")
    var logo: String? = null,

    @field:SerializedName(name = "code")
    var code: String = "",

    @field:SerializedName(name = "name")
    var name: String = "",

    @field:SerializedName(name = "description")
    var description: String = "",

    @field:SerializedName(name = "interval")
    var interval: String = "",

    @field:SerializedName(name = "trial_interval")
    var trialInterval: String = "",

    @field:SerializedName(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @field:SerializedName(name = "expires")
    var expires: Long? = null, // метка времени в секундах

    @field:SerializedName(name = "form")
    var form: Form? = null,

    @field:SerializedName(name = "is_subscribed")
    var isSubscribed: Boolean = false,

    @field:SerializedName(name = "is_trial")
    var isTrial: Boolean = false,

    @field:SerializedName(name = "renewal")
    var renewal: Boolean = false,

    @field:SerializedName(name = "description_info")
    var descriptionInfo: List<DescriptionItem>? = null,

    @field:SerializedName(name = "info")
    var info: List<DescriptionItem>? = null,

    @field:SerializedName(name = "barcode")//штрих код
    var barcode: String = "",

    @field:SerializedName(name = "error_note")
    var errorNote: String? = null,


    @field:SerializedName(name = "error_status")
    var errorStatus: Int? = null,

    ) {

    // Branch order matters. A trial with no expiry wins first, then an active subscription, and
    // only then is expiry consulted. Moving the expiry check up would relabel subscribed users.
    private fun getStatus(): SubscriptionState {
        val currentTime: Long = System.currentTimeMillis()
        return when {
            // A trial only counts while not subscribed and without an expiry; a trial with an
            // expiry falls through to the later branches.
            isTrial && !isSubscribed && expires == null -> SubscriptionState.TRIAL
            // A subscription is active regardless of expires, even a past one.
            isSubscribed -> SubscriptionState.ACTIVE
            (expires ?: 0) * MILLI_SECOND > currentTime -> SubscriptionState.ACTIVE_BUT_TURN_OFF
            else -> SubscriptionState.NOT_ACTIVE
        }
    }

    // errorNote null becomes an empty string, and state is computed from the clock at call time,
    // so two calls can differ.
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
        // expires is in seconds, so it is scaled to milliseconds before comparing with the clock.
        // For example, 5 becomes 5000. A null expires counts as 0 and ends as NOT_ACTIVE.
        private const val MILLI_SECOND = 1000L
    }
}
