/*
 * Holds the auto-payment confirm screen's state: whether to pay with a picked card or with the
 * active default card (edit mode), whether confirming is enabled, and the sorted additional-info
 * rows, which show the top four until expanded. setCards must run first to record an active
 * default card. Without one, toggleCardSelection only fires retryEvent. Selection, toggle and
 * detail changes each recompute canConfirm through updateButtonState. submitPayment combines the
 * type, account, position, card and both maps into one repository call.
 */
package uz.click.evo.ui.autopayments.confirm

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.pay.AddiationalInfo
import uz.click.evo.data.repository.AutoPaymentRepository
import uz.click.evo.data.enums.AutoPayType

class AutoPayConfirmFragmentViewModel(
    private val autoPaymentRepository: AutoPaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object {
        /**
         * Number of additional-info rows shown while the list is collapsed.
         */
        private const val INITIAL_VISIBLE_ITEMS = 4
    }

    var selectedAccountId: Long?= null
    var selectedCardTypeId: Int?= null
    var position: Int = 0
    var paymentInfo: HashMap<String, Any> = hashMapOf()
        private set
    /**
     * The setter is renamed on the JVM because setPaymentDetails below has the same erased
     * signature as the default setter would.
     */
    @set:JvmName("assignPaymentDetails")
    var paymentDetails: HashMap<String, Any>?= null
    val expanded = SingleLiveEvent<Boolean>()

    private var cardList: List<CardDto>?= null
    private var sortedInfos: List<AddiationalInfo> = emptyList()
    val displayedItems = MutableLiveData<List<AddiationalInfo>>()
    private var defaultAccountId: Long? = null

    val priceVisible = MutableLiveData<Boolean>()
    val selectedCard = MutableLiveData<CardDto?>()
    val canConfirm = MutableLiveData<Boolean>()
    val submitEvent = SingleLiveEvent<Unit>()
    val editMode = MutableLiveData<Boolean>()
    val retryEvent = SingleLiveEvent<Unit>()

    init {
        editMode.value = false
    }

    private fun updateButtonState() {
        if (editMode.value == true) {
            // In edit mode, confirming is allowed only when an active default card was found.
            canConfirm.value = defaultAccountId != null
        } else {
            if (selectedCard.value == null) {
                canConfirm.value = true
            }
            // Only an active card (status above zero) allows confirming.
            if ((selectedCard.value?.cardStatus ?: 1) > 0) {
                canConfirm.value = true
            } else {
                canConfirm.value = false
            }
        }
    }

    fun toggleCardSelection() {
        // defaultAccountId is set only by setCards and only for an active default card.
        if (defaultAccountId != null) {
            editMode.value = !(editMode.value ?: false)
        } else {
            retryEvent.call()
        }
        updateButtonState()
    }
    fun onToggleClicked() {
        toggleCardSelection()
    }

    fun submitPayment() {
        val isEditMode = editMode.value ?: false
        val card = selectedCard.value

        // A card's account is sent only when one was picked outside edit mode; in edit mode null
        // is sent.
        val accountId = if (!isEditMode && card != null) card.accountId else null

        scope.launch {
            priceVisible.value = true
            // With no type id, or an id that maps to no type, the coroutine ends without
            // submitting and without submitEvent; priceVisible is still reset.
            val autoPayType = selectedCardTypeId?.let { AutoPayType.fromId(it) } ?: return@launch
            autoPaymentRepository.submitAutoPayment(
                autoPayType,
                selectedAccountId,
                position.toLong(),
                accountId,
                paymentInfo,
                paymentDetails
            )
            submitEvent.call()
        }.invokeOnCompletion {
            // Runs on success, early return or failure, so priceVisible stays true only while the
            // submit coroutine is running.
            priceVisible.value = false
        }
    }

    fun selectCard(card: CardDto?) {
        selectedCard.value = card
        updateButtonState()
    }

    fun setCards(list: List<CardDto>, toggleSelection: Boolean) {
        cardList = list
        // find returns the first card flagged as default, or null if none is.
        val defaultCard = list.find { it.defaultCard }

        if (defaultCard?.isActive == true) {
            defaultAccountId = defaultCard.accountId
            if (toggleSelection) toggleCardSelection()
        } else {
            // A missing or inactive default card clears the account, so a later toggle fires
            // retryEvent instead of entering edit mode.
            defaultAccountId = null
        }
    }

    fun showAdditionalInfo(list: List<AddiationalInfo>){
        sortedInfos = list
            .sortedWith(compareByDescending { it.element.priorityInAdantional })

        // With 6 rows, expanded is set to false and rows 0–3 are shown; with 3 rows, all are shown
        // and expanded is left unchanged.
        if (sortedInfos.size > INITIAL_VISIBLE_ITEMS) {
            expanded.value = false
            displayedItems.value = sortedInfos.slice(0 until INITIAL_VISIBLE_ITEMS)
        } else {
            displayedItems.value = sortedInfos
        }

    }
    fun setPaymentDetails(details: HashMap<String, Any>) {
        // Replaces the map that submitPayment sends as paymentInfo.
        paymentInfo = details
        updateButtonState()
    }
    fun toggleExpanded() {
        // An unset flag counts as true, so the first toggle collapses the list.
        expanded.value = !(expanded.value ?: true)
        if(expanded.value == true){
            displayedItems.value = sortedInfos
        }else{

            displayedItems.value = sortedInfos.slice(0 until INITIAL_VISIBLE_ITEMS)
        }
    }


}
