/*
 * Drives a card-application picker by observing the repository's card directory and guiding the
 * user through card type, region, city, bank and design choices. The directory collector splits
 * card types into debit and international lists. It also classifies regions into the hasRegions
 * and multipleRegions flags. onCardTypeSelected reads those flags to choose between an automatic
 * single-region bank lookup, the bank step, or noRegionEvent. Each selection clears the choices
 * below it and refreshes canContinue through isSelectionComplete. Results, loading state and steps
 * are exposed as LiveData, and one-shot signals go through SingleLiveEvent.
 */
package uz.click.evo.ui.cardapplication.picktype

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import fi.ErrorReporter
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uk.CardApplicationStep
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.local.entity.CardApplicationCity
import uz.click.evo.data.local.entity.CardApplicationDesign
import uz.click.evo.data.local.entity.CardApplicationRegion
import uz.click.evo.data.local.entity.CardApplicationType
import uz.click.evo.data.repository.CardApplicationRepository
import uz.myid.android.sdk.CardCategory

class PickApplicationCardViewModel(
    private val repository: CardApplicationRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Holds the last card types published from the directory, so the collector can skip
     * republishing an identical list.
     */
    var cardTypes: List<CardApplicationType> = emptyList()
    var cardType: CardApplicationType? = null
        private set
    var region: CardApplicationRegion? = null
        private set
    var city: CardApplicationCity? = null
        private set
    /**
     * Starts false, so a card type picked before the directory first emits fires noRegionEvent.
     */
    var hasRegions: Boolean = false

    var bank: CardApplicationBank? = null
    var design: CardApplicationDesign? = null
    val debitCardTypes = MutableLiveData<List<CardApplicationType>>()
    val internationalCardTypes = MutableLiveData<List<CardApplicationType>>()
    val regions = MutableLiveData<List<CardApplicationRegion>>()
    val cities = MutableLiveData<List<CardApplicationCity>?>()
    val directoryResult = MutableLiveData<List<CardApplicationBank>?>()
    val step = MutableLiveData<CardApplicationStep>()
    private val errorState = MutableLiveData<Any>()
    /**
     * Records the ids of confirmed banks: the first confirmation of an id fires bankAddedEvent and
     * later ones fire bankSelectedEvent.
     */
    var bankMap: HashMap<Int?, Boolean> = HashMap()
    /**
     * Init blocks and property initializers run in declaration order, so the fields declared below
     * are assigned after this block has launched the directory collector.
     */
    init {
        step.value = CardApplicationStep.PICK_TYPE
        observeCardDirectory()
    }
    var multipleRegions: Boolean = true
    val loading = MutableLiveData<Boolean>()
    val noRegionEvent = SingleLiveEvent<Unit>()
    val canContinue = MutableLiveData<Boolean>()
    val bankSelectedEvent = SingleLiveEvent<Unit>()
    val bankAddedEvent = SingleLiveEvent<Unit>()

    fun onBankSelected(bank: CardApplicationBank?) {
        this.bank = bank
        // Defaults to the bank's first design; a bank with no designs leaves design null, so
        // canContinue stays false.
        this.design = if (!bank?.designs.isNullOrEmpty()) {
             bank?.designs?.get(0)
        } else {
            null
        }
        canContinue.value = isSelectionComplete()
    }

    fun onBankConfirmed() {
        // Confirmation is ignored until all five selections are present.
        if (canContinue.value != true) return
        bank?.let { selectedBank ->
            if (bankMap[selectedBank.id] != true) {
                bankMap[selectedBank.id] = true
                bankAddedEvent.call()
            } else {
                bankSelectedEvent.call()
            }
        }
    }

    fun onCitySelected(city: CardApplicationCity?) {
        this.city = city
        // Changing the city invalidates the bank and design. The bank request and the canContinue
        // update below run only when the card type code, the region and the city are all non-null.
        // In that case canContinue becomes false, because bank is now null.
        bank = null
        design = null
        this.cardType?.let {
            val cardType = it.type?.code()
            cardType?.let {
                this.region?.let {
                    val regionCode = it.code
                    this.city?.let {
                        val cityCode = it.code
                        loadCardDirectory(
                            cardType,
                            regionCode,
                            cityCode
                        )
                        canContinue.value = isSelectionComplete()
                    }
                }
            }
        }
    }

    private fun observeCardDirectory() {
        // Collects for the lifetime of viewModelScope. Each emission republishes the card-type
        // lists only when they changed or became empty, and always republishes a fresh copy of the
        // regions.
        viewModelScope.launch {
            repository.cardDirectory().collect { dto ->
                if (dto.cardTypes.isNotEmpty()) {
                    if (!cardTypesEqual(cardTypes, dto.cardTypes)) {
                        this@PickApplicationCardViewModel.cardTypes = dto.cardTypes
                        debitCardTypes.value = dto.cardTypes.filter {
                            it.category == CardCategory.DEBIT
                        }
                        internationalCardTypes.value = dto.cardTypes.filter {
                            it.category == CardCategory.INTERNATIONAL
                        }
                    }
                } else {
                    this@PickApplicationCardViewModel.cardTypes = emptyList()
                    debitCardTypes.value = dto.cardTypes.filter {
                        it.category == CardCategory.DEBIT
                    }
                    internationalCardTypes.value = dto.cardTypes.filter {
                        it.category == CardCategory.INTERNATIONAL
                    }
                }
                val list = arrayListOf<CardApplicationRegion>()
                list.addAll(dto.regions)
                regions.value = list
                // For example, one region with three cities gives hasRegions true and
                // multipleRegions true, while one region whose cities are null or empty gives both
                // false.
                if (list.isEmpty()) {
                    hasRegions = false
                    multipleRegions = false
                } else if (list.size == 1) {
                    val cities = list[0].cities
                    if (cities.isNullOrEmpty()) {
                        hasRegions = false
                        multipleRegions = false
                    } else if (cities.size == 1) {
                        hasRegions = true
                        multipleRegions = false
                        // Exactly one region with exactly one city: check banks for all card types there
                        loadBanksForTypes(dto.cardTypes, list[0].code, cities[0].code)
                    } else {
                        hasRegions = true
                        multipleRegions = true
                    }
                } else {
                    hasRegions = true
                    multipleRegions = true
                }
            }
        }
    }

    /**
     * The comparison depends on order and checks category, type, name and logo. The same two types
     * in swapped order count as different and are republished.
     */
    private fun cardTypesEqual(
        first: List<CardApplicationType>,
        second: List<CardApplicationType>
    ): Boolean {
        if (first.size != second.size) return false
        for (i in first.indices) {
            if (first[i].category != second[i].category ||
                first[i].type != second[i].type ||
                first[i].name != second[i].name ||
                first[i].logo != second[i].logo
            ) {
                return false
            }
        }
        return true
    }

    fun onRegionSelected(region: CardApplicationRegion?) {
        this.region = region
        city = null
        bank = null
        design = null

        // Publishes the new region's cities, and clears directoryResult so the bank list from the
        // previous city is no longer shown.
        cities.value = region?.cities

        directoryResult.value = null
        canContinue.value = isSelectionComplete()
    }

    /**
     * Resets every downstream choice, then branches on the region flags set by the directory
     * collector.
     */
    fun onCardTypeSelected(item: CardApplicationType) {
        cardType = item
        region = null
        city = null
        bank = null
        design = null
        if (hasRegions) {
            if (multipleRegions) {
                canContinue.value = isSelectionComplete()
                step.value = CardApplicationStep.PICK_BANK_AND_DESIGN
            } else {
                // Takes the first region and its first city, which the collector found to be the
                // only ones when it set multipleRegions false.
                region = regions.value?.get(0)
                city = region?.cities?.get(0)
                city?.let {
                    viewModelScope.launch {
                        val banks = repository.getBanksByType(
                            item.type.code(),
                            region!!.code, it.code
                        )
                        // Zero banks fires noRegionEvent. One bank is selected automatically with
                        // its first design, if any, and the flow jumps to PICK_DESIGN. Several
                        // banks lead to PICK_BANK_AND_DESIGN.
                        if (banks.isNullOrEmpty()) {
                            noRegionEvent.call()
                        } else if (banks.size == 1) {
                            bank = banks[0]
                            if (bank!!.designs
                                    .isNotEmpty()
                            ) design = banks[0].designs[0]
                            canContinue.value = isSelectionComplete()
                            step.value = CardApplicationStep.PICK_DESIGN
                        } else {
                            canContinue.value = isSelectionComplete()
                            step.value = CardApplicationStep.PICK_BANK_AND_DESIGN
                        }
                    }
                }
            }
        } else {
            noRegionEvent.call()
        }
    }

    /**
     * Publishes the bank list for a type code, region and city. On an exception the error is
     * reported and directoryResult becomes null. invokeOnCompletion clears loading after success,
     * failure or cancellation.
     */
    fun loadCardDirectory(cardType: String, region: Long, city: Long) {
        viewModelScope.launch {
            loading.value = true
            var result:List<CardApplicationBank>? = null
            try {
                result = repository.getBanks(cardType, region, city)
            } catch (e: Exception) {
                ErrorReporter.reportError(this@PickApplicationCardViewModel, e)
            }
            directoryResult.value = result
        }.invokeOnCompletion { loading.value = false }
    }

    /**
     * Maps each card type to its code and passes them all, with the region and city, to the
     * repository. The loading flag is cleared when the coroutine completes.
     */
    fun loadBanksForTypes(cardTypes: List<CardApplicationType>, regionCode: Long, cityCode: Long) {
        viewModelScope.launch {
            loading.value = true
            val types = cardTypes.map { it.type.code() }
            repository.checkBanksForTypes(types, regionCode, cityCode)
        }.invokeOnCompletion { loading.value = false }
    }

    /**
     * Returns true only when type, region, city, bank and design are all non-null.
     */
    fun isSelectionComplete(): Boolean {
        return cardType != null
                && region != null
                && city != null
                && bank != null
                && design != null
    }
}
