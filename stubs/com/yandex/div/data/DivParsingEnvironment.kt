// Stand-in for DivKit (not served here): a parsing environment that holds the layout's templates.
package com.yandex.div.data

import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.ParsingErrorLogger
import org.json.JSONObject

class DivParsingEnvironment(override val logger: ParsingErrorLogger) : ParsingEnvironment {

    private val templateMap = LinkedHashMap<String, JSONObject>()

    override val templates: Map<String, JSONObject>
        get() = templateMap

    /** Stores each template of the "templates" object by its name. */
    fun parseTemplates(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            val template = json.optJSONObject(name)
            if (template == null) {
                logger.logError(IllegalArgumentException("Template '$name' is not an object"))
            } else {
                templateMap[name] = template
            }
        }
    }
}
