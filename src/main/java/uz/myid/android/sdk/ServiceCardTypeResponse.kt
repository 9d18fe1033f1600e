package uz.myid.android.sdk

/**
 * cardTypes is a var, so the list reference can be replaced after creation.
 */
internal data class ServiceCardTypeResponse(
    @JsonName(name = "card_types") var cardTypes: List<String>
)
