package uz.myid.android.sdk

/**
 * Each field is sent under the snake_case key named in its JsonField.
 */
data class PaymentRequest(
    @JsonField(name = "service_id")
    val serviceId: Int,
    @JsonField(name = "account_id")
    val accountId: Long,
    @JsonField(name = "parameters")
    val parameters: HashMap<String, Any>,
)
