package uz.click.evo.data.remote.response.auth

import uz.myid.android.sdk.zaa

/**
 * sessionKey has no default and must always be supplied; monitoring and user default to empty
 * instances, never null.
 */
data class AuthorizationResponse(
    @zaa(name = "session_key")
    var sessionKey: String,

    @zaa(name = "web_session")
    var webSession: String? = null,

    @zaa(name = "is_identified")
    var isIdentified: Boolean? = false,

    @zaa(name = "subscription_status")
    var subscriptionStatus: Boolean? = null,

    @zaa(name = "fraud_status")
    var fraudStatus: Boolean = false,

    @zaa(name = "monitoring")
    var monitoring: Monitoring = Monitoring(),

    @zaa(name = "user")
    var user: User = User(),
)
