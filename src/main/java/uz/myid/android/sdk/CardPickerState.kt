/*
 * Describes what the card picker shows as a single value: five data objects with no payload, and a
 * Result that carries an operation's outcome. The interface is sealed, so a when over it can cover
 * every case without an else branch.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

internal sealed interface CardPickerState {

    data object Hidden : CardPickerState

    data object MainCardPicker : CardPickerState

    data object AlwaysMainCardInfo : CardPickerState

    data object CardPicker : CardPickerState

    data object FriendContactPicker : CardPickerState

    /**
     * Nine parameters have no default and must be passed: status, title, subtitle, amount,
     * showAmount, serviceName, serviceLogo, paymentId and buttons; the rest default to null, None,
     * true or Done.
     */
    data class Result(
        val status: ResultStatus,
        val title: String,
        val titleKind: PaymentState3 = PaymentState3.None,
        val subtitle: String?,
        val subtitleKind: SubtitleKind = SubtitleKind.None,
        val amount: BigDecimal?,
        val showAmount: Boolean,
        val serviceName: String?,
        val serviceLogo: String?,
        val serviceParams: String? = null,
        val dateTimeText: String? = null,
        val paymentId: Long?,
        val rawStatus: Int? = null,
        val ofdBarcodeData: String? = null,
        val buttons: ImmutableList<OperationButtonItem>,
        val showOperationButtons: Boolean = true,
        val showShareButton: Boolean = true,
        val cashbackNotification: String? = null,
        val expireAtDate: String? = null,
        val adImageUrl: String? = null,
        val adUrl: String? = null,
        val adAnalyticsClickEvent: String? = null,
        val adAnalyticsViewEvent: String? = null,
        val primaryButtonText: ResultPrimaryAction = ResultPrimaryAction.Done,
    ) : CardPickerState

}
