/*
 * The top-level payload: global variables, layout sections, map and realtime settings, plus raw
 * JSON action elements. Actions are mapped to SDUIAction through PayloadMapper only when read.
 * Unlike resultAction, nextAction entries are cast with asJsonObject, which throws for any
 * non-object entry.
 */
package uz.click.sdui.data.model.dto

import androidx.annotation.Keep
import com.google.gson.JsonElement
import uz.click.sdui.divkit.PayloadMapper

@Keep
data class Data(
    val variables: List<DivGlobalVar>? = emptyList(),
    val scaffold: Scaffold? = null,
    val serviceUI: ServiceUI? = null,
    val mapConfig: MapConfig? = null,
    val realtimeUpdates: RealTimeUpdates? = null,
    val nextAction: List<JsonElement> = emptyList(),
    val returnResultAction: JsonElement? = null
) {
    // A single entry maps to one action, several entries are combined into a ComplexAction
    fun getNextAction(): SDUIAction? =
        if (nextAction.isEmpty()) null
        else if (nextAction.size == 1) PayloadMapper.toAction(nextAction.first().asJsonObject)
        else nextAction.mapNotNull { PayloadMapper.toAction(it.asJsonObject) }.let { SDUIAction.ComplexAction(it) }

    /**
     * Yields null for a missing, JSON-null or non-object element instead of throwing, so only a
     * JSON object reaches PayloadMapper.
     */
    val resultAction: SDUIAction?
        get() = if (returnResultAction == null) null
        else if (returnResultAction.isJsonNull) null
        else if (!returnResultAction.isJsonObject) null
        else PayloadMapper.toAction(returnResultAction.asJsonObject)
}
