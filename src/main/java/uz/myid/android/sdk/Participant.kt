package uz.myid.android.sdk

/** The receiver of a transfer: one of the chat's cards once picked (written from its use). */
sealed interface Participant {
    data class ParticipantSelected(val card: ParticipantCardState) : Participant

    data object ParticipantUnselected : Participant
}
