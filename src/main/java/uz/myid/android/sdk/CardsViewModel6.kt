package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList

import androidx.lifecycle.viewModelScope

class CardsViewModel6(
    private val cardsRepository: CardsRepository,
    private val appEventAnalytics: AppEventAnalytics,
    private val menuV2Repository: MenuV2Repository,
    private val assetManager: AssetManager2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val _uiState = StateFlowFactory.create(OfflineMiniAppsState())

    val uiState = _uiState.toSharedFlow()

    /**
     * Both loads start as soon as the model is built.
     */
    init {
        loadCardTypes()
        loadCategories()
    }

    fun loadCardTypes() {
        CoroutineLauncher.launch(viewModelScope) {
            // Every card type is kept except HUMO_PAY, which is kept only when fetchLimits returns
            // true.
            val availableCardTypes = ShortcutType2.entries
                .filter { it != ShortcutType2.HUMO_PAY || cardsRepository.fetchLimits() }
                .toPersistentList()
            _uiState.update {
                it.copy(
                    cardTypes = availableCardTypes,
                    miniAppTypes = MiniAppType.entries.toPersistentList()
                )
            }
        }
    }

    private fun loadCategories() {
        CoroutineLauncher.launch(viewModelScope) {
            // Labels are read once, so later label changes do not reach categories already mapped.
            val labels = assetManager.labelsFlow().first()
            // Repeated identical category lists are skipped, so the state is not rebuilt for them.
            menuV2Repository.observeCategories(false)
                .distinctUntilChanged()
                .reduceFlow { categories ->
                    _uiState.update {
                        it.copy(categories = categories.map { entity ->
                            entity.toMenuItem(labels)
                        }.toPersistentList())
                    }
                }
        }
    }

    fun trackAnalyticsVariable(analyticsVariable: String?) {
        // Null or empty values log nothing.
        analyticsVariable
            ?.takeIf { it.isNotEmpty() }
            ?.let { appEventAnalytics.logEvent(it) }
    }
}
