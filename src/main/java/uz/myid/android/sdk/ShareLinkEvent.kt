package uz.myid.android.sdk

/**
 * The home access screen's one-off events (MyHomeAccessViewModel), as ShareLinkCollector handles
 * them: Refresh closes the screen (the home was left or removed), HomeChanged opens the home's
 * users, Share and CopyLink hand the link to the share sheet or the clipboard.
 */
sealed interface ShareLinkEvent {
    data object Refresh : ShareLinkEvent
    data class HomeChanged(val homeId: Long) : ShareLinkEvent
    data class Share(val text: String) : ShareLinkEvent
    data class CopyLink(val link: String) : ShareLinkEvent
}
