/*
 * Holds the user's choices in a card application flow (card type, region, city, bank, design) and
 * publishes them through live data. At construction it starts collecting the repository's card
 * info; each emission republishes card types and regions and sets the cityStepRequired and
 * designStepEnabled flags. Those flags decide which step onCardTypeSelected moves to. Each
 * selection handler clears the choices that depend on it and recomputes canSubmitLive through
 * isComplete.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.local.entity.CardApplicationRegion
import uz.click.evo.data.local.entity.CardApplicationType

class CardApplicationViewModel(
    private val cardApplicationRepository: LocalDataSource2,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    override val repository: SystemInteractor
        get() = systemInteractor

    /**
     * True whenever at least one region with at least one city exists; when false,
     * onCardTypeSelected only emits regionUnavailableEvent.
     */
    var cityStepRequired = false

    var selectedCardType: CardApplicationType? = null
        private set
    var selectedRegion: CardApplicationRegion? = null
        private set
    var selectedCity: CardApplicationCity? = null
        private set
    var selectedBank: CardApplicationBank? = null
    var selectedDesign: CardApplicationDesign? = null

    /**
     * Last non-empty card type list that was published, compared against each new emission so that
     * identical data is not posted again.
     */
    var cardTypes: List<CardApplicationType> = emptyList()

    val debitCardTypesLive = StateLiveData<List<CardApplicationType>>()
    val internationalCardTypesLive = StateLiveData<List<CardApplicationType>>()
    val regionsLive = StateLiveData<List<CardApplicationRegion>>()
    val citiesLive = StateLiveData<List<CardApplicationCity>?>()
    val banksLive = StateLiveData<List<CardApplicationBank>?>()
    val stepLive = StateLiveData<CardApplicationStep>()
    val bankSelectionLive = StateLiveData<List<CardApplicationBank>?>()
    /**
     * Keyed by bank id; an entry set to true means the design for that bank was already confirmed
     * once.
     */
    var bankSeenMap: HashMap<Any?, Boolean> = hashMapOf()
    /**
     * Set to true in init, then overwritten by each card info emission; false with
     * cityStepRequired true means exactly one region with exactly one city.
     */
    var designStepEnabled = false

    val loadingLive = StateLiveData<Boolean>()
    val regionUnavailableEvent = SingleLiveEvent<Boolean>()
    val canSubmitLive = StateLiveData<Boolean?>()
    val alreadyAddedEvent = SingleLiveEvent<Boolean?>()
    val designSelectedEvent = SingleLiveEvent<Boolean?>()

    init {
        stepLive.value = CardApplicationStep.PICK_TYPE
        loadCardInfo()
        designStepEnabled = true
    }

    /**
     * A null bank, or one with no designs, leaves selectedDesign null, so isComplete becomes
     * false.
     */
    fun onBankSelected(bank: CardApplicationBank?) {
        selectedBank = bank
        val design = bank?.designs?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                null
            }
        }
        selectedDesign = design
        canSubmitLive.value = isComplete()
    }

    /**
     * Does nothing unless submission is currently allowed and a bank is selected; the first
     * confirmation for a bank id emits designSelectedEvent, and any later one emits
     * alreadyAddedEvent.
     */
    fun onDesignConfirmed() {
        val canSubmit = canSubmitLive.value

        if (canSubmit == true) {
            selectedBank?.let { bank ->
                if (bankSeenMap[bank.id] != true) {
                    bankSeenMap[bank.id] = true

                    designSelectedEvent.value = true
                } else {
                    alreadyAddedEvent.value = true
                }
            }
        }
    }

    /**
     * Bank and design are cleared before the early returns, so a missing card type, region or city
     * leaves them null and canSubmitLive unchanged.
     */
    fun onCitySelected(city: CardApplicationCity?) {
        selectedCity = city
        selectedBank = null
        selectedDesign = null

        val cardType = selectedCardType?.type?.type ?: return
        val region = selectedRegion ?: return
        val selectedCity = selectedCity ?: return

        loadBanks(cardType, region.code, selectedCity.code)

        // Always false here because the bank was just cleared; it turns true only after
        // onBankSelected.
        canSubmitLive.value = isComplete()
    }

    fun isComplete(): Boolean = selectedCardType != null
        && selectedRegion != null
        && selectedCity != null
        && selectedBank != null
        && selectedDesign != null

    /**
     * Publishing null banks clears any list that belonged to the previous region.
     */
    fun onRegionSelected(region: CardApplicationRegion?) {
        selectedRegion = region
        selectedCity = null
        selectedBank = null
        selectedDesign = null

        citiesLive.value = region?.cities
        banksLive.value = null
        canSubmitLive.value = isComplete()
    }

    /**
     * Compares by position on four fields, so the same entries in a different order count as
     * different.
     */
    private fun isSameCardTypeList(
        list1: List<CardApplicationType>,
        list2: List<CardApplicationType>,
    ): Boolean {
        if (list1.size != list2.size) return false
        for (i in list1.indices) {
            val first = list1[i]
            val second = list2[i]
            if (first.category != second.category ||
                first.type != second.type ||
                first.name != second.name ||
                first.logo != second.logo
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Resets every dependent choice, then picks the next step from the flags that loadCardInfo
     * set.
     */
    fun onCardTypeSelected(type: CardApplicationType) {
        selectedCardType = type
        selectedRegion = null
        selectedCity = null
        selectedBank = null
        selectedDesign = null
        if (cityStepRequired) {
            if (designStepEnabled) {
                canSubmitLive.value = isComplete()

                stepLive.value = CardApplicationStep.PICK_BANK_AND_DESIGN
            } else {
                // Only one region with one city: select them and look up their banks right away
                val region = this.regionsLive.value?.get(0)
                selectedRegion = region
                val city = region?.cities?.get(0)
                selectedCity = city
                if (city != null) {
                    scope.launch {
                        val result =
                            cardApplicationRepository.queryEntries(
                                type.type.type,
                                selectedRegion!!.code,
                                city.code
                            )

                        if (!result.isNullOrEmpty()) {
                            if (result.size == 1) {
                                selectedBank = result[0]

                                if (selectedBank!!.designs.isNotEmpty()) {
                                    selectedDesign = selectedBank!!.designs[0]
                                }

                                canSubmitLive.value = isComplete()

                                stepLive.value = CardApplicationStep.PICK_DESIGN
                            } else {
                                canSubmitLive.value = isComplete()

                                stepLive.value = CardApplicationStep.PICK_BANK_AND_DESIGN
                            }
                        } else {
                            regionUnavailableEvent.value = true
                        }
                    }
                }
            }
        } else {
            regionUnavailableEvent.value = true
        }
    }

    /**
     * Sends the plain type strings, for example each entry's type.type, with the region and city
     * codes; loading stays true until the coroutine ends.
     */
    fun validateCardTypes(types: List<CardApplicationType>, regionCode: Long, cityCode: Long) {
        scope.launch {
            loadingLive.value = true

            val cardTypes = types.map { it.type.type }

            cardApplicationRepository.fetchList(cardTypes, regionCode, cityCode)
        }.invokeOnCompletion {
            loadingLive.value = false
        }
    }

    fun loadBanks(type: String, regionCode: Long, cityCode: Long) {
        scope.launch {
            loadingLive.value = true

            // On failure the error goes to errorProcess and banksLive becomes null, so the screen
            // shows no banks.
            banksLive.value = try {
                cardApplicationRepository.fetchEntry(type, regionCode, cityCode)
            } catch (e: Exception) {
                errorProcess(e)
                null
            }
        }.invokeOnCompletion { loadingLive.value = false }
    }

    /**
     * Collection keeps running for the life of scope, and every emission is handled again.
     */
    fun loadCardInfo() {
        scope.launch {
            cardApplicationRepository.observeAll().collect { cardInfo ->
                if (cardInfo.cardTypes.isNullOrEmpty()) {
                    this@CardApplicationViewModel.cardTypes = emptyList()

                    this@CardApplicationViewModel.debitCardTypesLive.value =
                        cardInfo.cardTypes.orEmpty().filter { it.category == CardCategory.DEBIT }
                    this@CardApplicationViewModel.internationalCardTypesLive.value =
                        cardInfo.cardTypes.orEmpty().filter { it.category == CardCategory.INTERNATIONAL }
                } else {
                    if (!isSameCardTypeList(this@CardApplicationViewModel.cardTypes, cardInfo.cardTypes!!)) {
                        this@CardApplicationViewModel.cardTypes = cardInfo.cardTypes

                        this@CardApplicationViewModel.debitCardTypesLive.value =
                            cardInfo.cardTypes.filter { it.category == CardCategory.DEBIT }
                        this@CardApplicationViewModel.internationalCardTypesLive.value =
                            cardInfo.cardTypes.filter { it.category == CardCategory.INTERNATIONAL }
                    }
                }

                val result = ArrayList(cardInfo.regions)

                this@CardApplicationViewModel.regionsLive.value = result

                // The number of regions and cities decides which selection steps are shown
                if (result.isEmpty()) {
                    cityStepRequired = false
                    this@CardApplicationViewModel.designStepEnabled = false
                } else if (result.size == 1) {
                    val cities = result[0].cities
                    if (cities.isNullOrEmpty()) {
                        cityStepRequired = false
                        this@CardApplicationViewModel.designStepEnabled = false
                    } else {
                        if (cities.size == 1) {
                            cityStepRequired = true
                            this@CardApplicationViewModel.designStepEnabled = false

                            validateCardTypes(cardInfo.cardTypes.orEmpty(), result[0].code, cities[0].code)
                        } else {
                            cityStepRequired = true
                            this@CardApplicationViewModel.designStepEnabled = true
                        }
                    }
                } else {
                    cityStepRequired = true
                    this@CardApplicationViewModel.designStepEnabled = true
                }
            }
        }
    }
}
