package uz.click.sdui.data.model.dto

import com.google.gson.JsonObject

/**
 * SDUI blok: [id] va DivKit JSON obyekti ([divkit]).
 */
data class DivJson(
    val id: String,
    val divkit: JsonObject,
)
