package uz.myid.android.sdk

/** One-off events of [MenuServiceViewModel], as it emits them. */
sealed interface MenuServiceEvent {
    data object AntiFraudCheck : MenuServiceEvent
    data class IdentificationRequired(val message: String) : MenuServiceEvent
    data class OpenDeeplink(val deeplink: String) : MenuServiceEvent
    data object ClearFilter : MenuServiceEvent
}
