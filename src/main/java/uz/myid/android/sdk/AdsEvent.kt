package uz.myid.android.sdk

/** The ads slider's one-off events: a tapped banner's link to open. */
sealed interface AdsEvent {
    data class OpenUrl(val url: String) : AdsEvent
}
