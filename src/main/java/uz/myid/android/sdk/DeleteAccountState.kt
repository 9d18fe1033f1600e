package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * The delete-account reasons screen's state (DeleteAccountViewModel): the server's reasons, the ids
 * ticked and the typed other reason; loading until the reasons come. Submitting needs a ticked reason
 * or a typed one.
 */
data class DeleteAccountState(
    val isLoading: Boolean = true,
    val reasons: ImmutableList<DeletionReasonResponse> = persistentListOf(),
    val selectedIds: ImmutableSet<String> = persistentSetOf(),
    val otherText: String = "",
) {
    val isSubmitEnabled: Boolean get() = selectedIds.isNotEmpty() || otherText.isNotBlank()
}

/** The reasons screen's one-off effect: the chosen reasons joined into one string. */
sealed interface DeleteAccountEffect {
    data class SubmitSelection(val value: String) : DeleteAccountEffect
}

/** Sent when the reasons are submitted, with the joined reasons, as the select and input events are. */
data class DeleteAccountReasonsSubmittedEvent(val inputValue: String) : AnalyticsEvent {
    override val eventName: String get() = "delete_account_reason_submit"
    override val params: Map<String, Any?> get() = mapOf(AnalyticsParam.INPUT_VALUE.key to inputValue)
}
