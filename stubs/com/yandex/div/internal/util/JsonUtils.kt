// Stand-in for DivKit (not served here): JSON helpers.
package com.yandex.div.internal.util

import org.json.JSONObject

/** The string at [name], or null when it is absent or JSON null. */
fun JSONObject.getStringOrNull(name: String): String? =
    if (has(name) && !isNull(name)) getString(name) else null
