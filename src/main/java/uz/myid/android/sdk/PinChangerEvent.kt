package uz.myid.android.sdk

/** What PinChangerViewModel asks its host to do: close the changer, or store the new PIN's hash. */
sealed interface PinChangerEvent {
    data object GoBack : PinChangerEvent

    data class NavigationToSuccess(val pinHash: String) : PinChangerEvent
}
