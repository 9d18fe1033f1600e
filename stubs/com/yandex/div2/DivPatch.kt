// Stand-in for DivKit (not served here): a partial update of a layout; the stand-in keeps the
// actions that are run once the patch is applied.
package com.yandex.div2

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

class DivPatch(
    val actions: List<DivAction>? = null,
) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivPatch {
            val array = json.optJSONArray("on_applied_actions")
            return DivPatch(array?.let { a -> (0 until a.length()).map { DivAction.fromJson(env, a.getJSONObject(it)) } })
        }

        operator fun invoke(env: ParsingEnvironment, json: JSONObject): DivPatch = fromJson(env, json)
    }
}
