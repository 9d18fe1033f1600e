/*
 * Response body carrying card type names read from the card_types key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class ServiceCardTypeResponse(
    @Json(name = "card_types") var cardTypes: List<String>
)
