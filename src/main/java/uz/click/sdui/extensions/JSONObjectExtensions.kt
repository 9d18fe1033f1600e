/*
 * Turns JSON into DivKit objects. Card parsing requires both "templates" and "card" keys, and
 * org.json throws if either is missing. Templates are loaded into the parsing environment first so
 * the card can refer to them. Patches are parsed without templates. toDivFormat converts a Gson
 * object to org.json by reserializing it, returning null on failure.
 */
package uz.click.sdui.extensions

import com.google.gson.JsonObject
import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div.json.ParsingErrorLogger
import org.json.JSONObject
import com.yandex.div2.DivData
import com.yandex.div2.DivPatch

private const val KEY_TEMPLATES = "templates"
private const val KEY_CARD = "card"
fun JSONObject.asDiv2DataWithTemplates(): DivData {
    val templatesObj = getJSONObject(KEY_TEMPLATES)
    val cardObj = getJSONObject(KEY_CARD)

    val env = DivParsingEnvironment(ParsingErrorLogger.LOG).apply {
        parseTemplates(templatesObj)
    }
    return DivData(env, cardObj)
}
fun JSONObject.asDiv2Patch(): DivPatch {
    val env = DivParsingEnvironment(ParsingErrorLogger.LOG)
    return DivPatch(env, this)
}

fun JsonObject?.toDivFormat(): JSONObject? {
    if (this == null) return null
    return try {
        JSONObject(this.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
