/*
 * Carries one hidden event as Moshi reads it from JSON, with each property bound to its key by a
 * field annotation, including source_label mapped to sourceLabel.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every property has a default value; hiddenUntil is the only nullable one, and remaining time
 * comes both as a Long count of seconds and as remainingDays text.
 */
data class HiddenImportantEventResponse(
    @field:Json(name = "eventId")
    val eventId: String = "",
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "subtitle")
    val subtitle: String = "",
    @field:Json(name = "icon")
    val icon: String = "",
    @field:Json(name = "source")
    val source: String = "",
    @field:Json(name = "deeplink")
    val deeplink: String = "",
    @field:Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "status")
    val status: String = "",
    @field:Json(name = "hiddenUntil")
    val hiddenUntil: String? = null,
    @field:Json(name = "remainingSeconds")
    val remainingSeconds: Long = 0,
    @field:Json(name = "remainingDays")
    val remainingDays: String = "",
    @field:Json(name = "order")
    val order: Int = 0,
    @field:Json(name = "source_label")
    val sourceLabel: String = ""
)
