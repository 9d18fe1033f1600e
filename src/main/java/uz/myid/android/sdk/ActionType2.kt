package uz.myid.android.sdk

/**
 * What a scanned QR code or barcode asks for (the "type" of the server's answer). The codes of
 * the first six follow the older `uz.click.evo.data.enums.Type`; fromValue gives NONE for an
 * unknown code.
 */
enum class ActionType2(val value: String) {
    INDOOR("indoor"),
    SERVICE("service"),
    TRANSFER_ACCOUNT("transfer_account"),
    CHAT("chat"),
    PAYMENT_CONFIRM("payment_confirm"),
    REQUEST_INFO("requestInfo"),
    SUBSCRIPTION_CONFIRM("subscription_confirm"),
    OPEN_LINK("open_link"),
    MULTI_PAYMENT("multi_payment"),
    NONE("none");

    companion object {
        fun fromValue(value: String?): ActionType2 = entries.firstOrNull { it.value == value } ?: NONE
    }
}
