/*
 * Chat participant state whose computed properties turn the raw fields into resource ids and
 * display text.
 */
package uz.myid.android.sdk

data class ChatUIState(
    val name: String? = "",
    val identified: Boolean = false,
    val premium: Boolean = false,
    val image: String? = null,
    val participant: String = "",
    val type: CardSource? = null
) {
    val identifiedIcon: Int? get() = if (identified) ResourceIds13.identifiedIcon else null
    val isPremium: Boolean get() = premium
    val cardImage: String? get() = image

    val typeTitleRes: Int
        get() = if (type == CardSource.PHONE) ResourceIds7.typeTitlePhone else ResourceIds7.typeTitleDefault

    /**
     * Only a 12-character PHONE participant is reformatted; anything else is shown unchanged.
     */
    val formattedParticipant: String
        get() = if (participant.length == 12 && type == CardSource.PHONE) {
            participant.formatPhoneNumber()
        } else {
            participant
        }

    /**
     * A name that is empty or only whitespace becomes null.
     */
    val nonBlankName: String? get() = name?.takeIf { it.trim().isNotEmpty() }
}
