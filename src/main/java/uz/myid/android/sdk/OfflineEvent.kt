package uz.myid.android.sdk

/** Where the offline screen sends the user: retry (back), offline mode, ClickPass with PIN. */
sealed interface OfflineEvent {
    data object Primary : OfflineEvent
    data class Data(val value: Boolean) : OfflineEvent
    data object Secondary : OfflineEvent
}
