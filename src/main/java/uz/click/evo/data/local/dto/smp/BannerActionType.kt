/*
 * Parses API banner action names into enum constants.
 */
package uz.click.evo.data.local.dto.smp

import kotlinx.serialization.Serializable

@Serializable
enum class BannerActionType(val apiName: String) {
    DEEPLINK("deeplink"),
    EXTERNAL_URL("external_url"),
    NONE("none");

    companion object {
        /**
         * Case-insensitive match on apiName, so "DEEPLINK" works; null or unknown values yield
         * NONE.
         */
        fun fromApi(value: String?): BannerActionType =
            entries.firstOrNull { it.apiName.equals(value, ignoreCase = true) } ?: NONE
    }
}
