/*
 * Actions raised on the profile screen, handled one case at a time by the receiver.
 */
package uz.myid.android.sdk

/**
 * Only CopyClipboard and PassportUpdateError carry data; every other case is a singleton object.
 */
sealed interface ProfileAction {
    data class CopyClipboard(val pinfl: String) : ProfileAction
    data object OnLogOut : ProfileAction
    data object DeleteAccount : ProfileAction
    data object GoBack : ProfileAction
    data object StartIdentification : ProfileAction
    data object PassportUpdateProcess : ProfileAction
    data object PassportUpdateSuccess : ProfileAction
    /**
     * The message may be null, so handlers must cope with missing error text.
     */
    data class PassportUpdateError(val message: String?) : ProfileAction
}
