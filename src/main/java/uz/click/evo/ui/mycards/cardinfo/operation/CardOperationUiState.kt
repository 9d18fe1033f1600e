package uz.click.evo.ui.mycards.cardinfo.operation

import java.math.BigDecimal
import uz.myid.android.sdk.DashboardItem
import uz.myid.android.sdk.MonitoringBannerUi
import uz.myid.android.sdk.ReportsOperationUiState

/**
 * The card operations screen's state (MyCardInfoOperationViewModel.uiState): each part is rebuilt
 * by its own update when a card is bound.
 */
data class CardOperationUiState(
    val buttonState: RemoveButtonState? = null,
    val fraudVisible: Boolean = false,
    val tokenization: Boolean = false,
    val lightWalletVisible: Boolean = false,
    val identificationExpired: Boolean = false,
    /** Reports of a card with history; isWallet tells a Click wallet. */
    val history: ReportsOperationUiState? = null,
    val monitoring: MonitoringState? = null,
    /** The card's mini operations (main card, overall balance, name, ...). */
    val items: List<DashboardItem> = emptyList(),
    val actions: CardActions? = null,
    val loading: Boolean = false,
    /** The first "my cards" ad, shown as the banner under the operations. */
    val banner: MonitoringBannerUi.MonitoringBannerUiState? = null
)

/** The remove row: a Click wallet is closed, any other card deleted. */
data class RemoveButtonState(val state: RemoveButton, val caption: RemoveButtonCaption)

sealed interface RemoveButton
object ClickWalletButton : RemoveButton
object OtherButton : RemoveButton

sealed interface RemoveButtonCaption
object ClickWalletButtonCaption : RemoveButtonCaption
object OtherButtonCaption : RemoveButtonCaption

/** What the monitoring row says about its price. */
sealed interface OperationLabel
object MonitoringPriceOff : OperationLabel
data class MonitoringPriceCardType(val cardType: String) : OperationLabel
data class MonitoringPriceAmount(val price: BigDecimal, val isUsd: Boolean) : OperationLabel

data class MonitoringState(val status: Boolean, val toggle: Boolean, val price: OperationLabel?)

/** The three top actions (top up, pay, transfer) and which parts of the card screen show. */
data class CardActions(
    val actionsVisible: Boolean,
    val primary: PrimaryAction,
    val secondary: SecondaryAction?,
    val tertiary: TertiaryAction,
    val actionsAttoVisible: Boolean,
    val cardLayoutVisible: Boolean,
    val monitoringVisible: Boolean,
    val visaImageVisible: Boolean
)

sealed interface PrimaryAction
object PrimaryClickWallet : PrimaryAction
object PrimaryDefault : PrimaryAction

object SecondaryAction

sealed interface TertiaryAction
object TertiaryAtto : TertiaryAction
object TertiaryClickWallet : TertiaryAction
object TertiaryDefault : TertiaryAction
