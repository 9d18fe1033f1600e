/*
 * Builds a NotificationEntity from a map of notification fields. The payload string is split by
 * hand into key/value pairs to get ttl, fullDescription and createDate. The buttons string is
 * decoded as JSON, ignoring unknown keys. Failures fall back to defaults instead of throwing.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import uz.click.evo.data.local.entity.notifications.NotificationButtonEntity
import uz.click.evo.data.local.entity.notifications.NotificationEntity

private val json = Json {
    configureJson(this)
}

private fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
}

/**
 * A null or blank string and malformed JSON both give an empty list, so bad buttons never stop the
 * entity from being built.
 */
private fun parseButtons(buttonsJson: String?): List<NotificationButtonEntity> {
    if (buttonsJson.isNullOrBlank()) return emptyList()
    return try {
        json.decodeFromString<List<NotificationButtonEntity>>(buttonsJson)
    } catch (_: Exception) {
        emptyList()
    }
}

fun parsePayload(payload: String?): kotlin.Triple<String, String, String> {
    if (payload == null) {
        return kotlin.Triple("1", "", System.currentTimeMillis().toString())
    }

    // removeSurrounding strips the braces only when the string both starts with { and ends with }.
    val jsonContent = payload
        .removeSurrounding("{", "}")
        .trim()

    // Pairs are split on a comma followed by a quoted key and ':'. A segment without ':' throws, and
    // toNotificationEntity's runCatching absorbs that.
    val pairs = jsonContent
        .split(Regex(",\\s*(?=\"[^\"]*\"\\s*:)"))
        .associate { part ->
            val (key, value) = part.split(":", limit = 2)
            // Quotes are trimmed from both ends of the key and value, and a trailing comma from
            // the value; the segment "ttl": "5" gives ttl to 5.
            key.trim().trimStart('"').trimEnd('"') to
                    value.trim().trimStart('"').trimEnd('"', ',')
        }

    val ttl = pairs["ttl"] ?: "1"
    val fullDescription = pairs["fullDescription"] ?: ""
    val createDate = pairs["createDate"] ?: System.currentTimeMillis().toString()

    return kotlin.Triple(ttl, fullDescription, createDate)
}

fun Map<String, String>.toNotificationEntity(): NotificationEntity {
    var ttl: Int = 1
    var fullDescription: String = ""
    var createdDate: Long = System.currentTimeMillis()

    runCatching {
        val payload = get("payload")
        val (ttlStr, fullDescriptionStr, createDateStr) = parsePayload(payload)

        // A ttl that is not an integer, such as "abc", falls back to 1.
        ttl = ttlStr.toIntOrNull() ?: 1
        fullDescription = fullDescriptionStr
        // If parse returns null or throws, createdDate keeps the current time set above, since
        // runCatching swallows the exception.
        val date = DateFormats.dateFormat().parse(createDateStr)
        if (date != null) {
            createdDate = date.time
        }
    }

    return NotificationEntity(
        uniqueKey = get("uniqueKey") ?: "",
        timeToLive = ttl,
        imageUrl = get("imageUrl") ?: "",
        fullDescription = fullDescription,
        message = get("message") ?: "",
        title = get("title") ?: "",
        deeplink = get("clickUrl") ?: "",
        createdDate = createdDate,
        buttons = parseButtons(get("buttons")),
        false,
    )
}
