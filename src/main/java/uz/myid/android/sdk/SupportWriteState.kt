package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The support request's types; the name goes to the server as the ticket's type (the older
 * support screen sent REGISTRATION, PAY, BALANS and OTHER the same way).
 */
enum class SupportTicketType {
    REGISTRATION,
    PAY,
    BALANS,
    CLICKPASS,
    OTHER,
}

/**
 * The support request screen's state (SupportWriteViewModel): the types offered, the chosen one,
 * the text, a request under way and a request sent. It can be sent with a type and some text, as
 * the older screen enabled its button on a non-blank text.
 */
data class SupportWriteState(
    val items: PersistentList<SupportTicketType> = persistentListOf(),
    val description: String = "",
    val selectedItem: SupportTicketType? = null,
    val isLoading: Boolean = false,
    val isSent: Boolean = false,
) {
    val canSubmit: Boolean
        get() = selectedItem != null && description.isNotBlank() && !isLoading
}
