/*
 * Pairs a required event type with optional JSON variables and data, both null by default.
 */
package uz.click.sdui.data.model.dto

import com.google.gson.JsonElement

data class EventPayload(
    val type: String,
    val variables: JsonElement? = null,
    val data: JsonElement? = null,
)
