// Stand-in for DivKit (not served here): a parsed layout card: log id, states with their divs
// (as JSON, templates resolved) and variables.
package com.yandex.div2

import com.yandex.div.data.Variable
import com.yandex.div.json.ParsingEnvironment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only the log id, states and variables are kept here, while DivKit's DivData also carries timers,
 * variable triggers and state-change animation settings.
 */
class DivData(
    val logId: String,
    val states: List<State>,
    val variables: List<Variable>? = null,
) {
    /**
     * The div stays template-resolved JSON here, while DivKit's DivData.State holds a parsed Div
     * object.
     */
    class State(val stateId: Long, val div: JSONObject)

    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivData {
            val statesJson = json.getJSONArray("states")
            val states = (0 until statesJson.length()).map { i ->
                val state = statesJson.getJSONObject(i)
                State(state.getLong("state_id"), resolveTemplates(env, state.getJSONObject("div")))
            }
            val variables = json.optJSONArray("variables")?.let { array ->
                (0 until array.length()).mapNotNull { i ->
                    try {
                        Variable.fromJson(array.getJSONObject(i))
                    } catch (e: Exception) {
                        env.logger.logError(e)
                        null
                    }
                }
            }
            return DivData(json.getString("log_id"), states, variables)
        }

        operator fun invoke(env: ParsingEnvironment, json: JSONObject): DivData = fromJson(env, json)

        /**
         * A div whose "type" names a template gets the template's properties under its own; a
         * template property "$x": "y" takes the value of the div's property "y" as "x".
         */
        internal fun resolveTemplates(env: ParsingEnvironment, div: JSONObject, depth: Int = 0): JSONObject {
            val out = JSONObject()
            val template = env.templates[div.optString("type")]
            if (template != null && depth < 32) {
                val resolved = resolveTemplates(env, template, depth + 1)
                resolved.keys().forEach { key ->
                    if (key.startsWith("$")) {
                        val source = resolved.optString(key)
                        if (div.has(source)) out.put(key.substring(1), div.get(source))
                    } else {
                        out.put(key, resolved.get(key))
                    }
                }
            }
            div.keys().forEach { key ->
                if (template == null || key != "type") out.put(key, resolveValue(env, div.get(key), depth))
            }
            return out
        }

        private fun resolveValue(env: ParsingEnvironment, value: Any, depth: Int): Any = when (value) {
            is JSONObject -> resolveTemplates(env, value, depth)
            is JSONArray -> JSONArray().also { a ->
                for (i in 0 until value.length()) a.put(resolveValue(env, value.get(i), depth))
            }
            else -> value
        }
    }
}
