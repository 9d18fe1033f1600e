/*
 * Picks a participant string for a transfer chat, using the masked value when it is non-empty and
 * the raw value otherwise. Phone-type values exactly 12 characters long are formatted as phone
 * numbers.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

fun TransferChat.formattedParticipant(): String {
    val participantValue = getParticipantOrMasked()
    return if (type == CardSource.PHONE && participantValue.length == 12) {
        participantValue.formatPhoneNumber()
    } else {
        participantValue
    }
}

fun TransferChat.getParticipantOrMasked(): String {
    return participantMasked?.takeIf { it.isNotEmpty() } ?: participant
}
