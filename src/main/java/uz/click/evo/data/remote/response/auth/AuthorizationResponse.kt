/*
 * Holds the decoded authorization reply, with Moshi Json annotations mapping snake_case keys onto
 * properties and nesting Monitoring and User objects.
 */
package uz.click.evo.data.remote.response.auth

import com.squareup.moshi.Json

/**
 * Only sessionKey has no default, so every construction must supply it.
 */
data class AuthorizationResponse(
    @Json(name = "session_key")
    var sessionKey: String,

    @Json(name = "web_session")
    var webSession: String? = null,

    @Json(name = "is_identified")
    var isIdentified: Boolean? = false,

    @Json(name = "subscription_status")
    var subscriptionStatus: Boolean? = null,

    @Json(name = "fraud_status")
    var fraudStatus: Boolean = false,

    @Json(name = "monitoring")
    var monitoring: Monitoring = Monitoring(),

    @Json(name = "user")
    var user: User = User(),
)
