// Stand-in for DivKit (not served here): what a parse needs, the error logger and the templates.
package com.yandex.div.json

import org.json.JSONObject

interface ParsingEnvironment {
    val logger: ParsingErrorLogger
    val templates: Map<String, JSONObject>
}
