/*
 * Immutable status screen state built around a required UiState. Every other field has a default,
 * so callers set only what a given outcome shows. As a data class, it is updated through copy, and
 * equality compares all fields.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public data class ClickStatusUiState(
    val status: UiState,
    val title: String? = null,
    val message: String? = null,
    val commission: String? = null,
    val amount: String = "",
    val showAmount: Boolean = true,
    val dateTime: String? = null,
    val serviceName: String = "",
    val serviceLogo: String? = null,
    val serviceParams: String? = null,
    val paymentId: Long? = null,
    val isShareVisible: Boolean = false,
    val doneButtonText: String? = null,
    val operationButtons: ImmutableList<*> = persistentListOf<Nothing>(),
    val isPremiumBannerVisible: Boolean = false,
    val isClickUser: Boolean = false,
)
