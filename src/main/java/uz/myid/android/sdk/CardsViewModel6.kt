/*
 * Holds the screen state for card shortcuts, mini-app types and menu categories in a state flow
 * that the UI reads through uiState. Construction starts both loads at once. Each load writes only
 * its own fields with update and copy, so neither overwrites the other's results.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardsViewModel6(
    private val cardsRepository: ApiService5,
    private val appEventAnalytics: AppEventAnalytics,
    private val menuV2Repository: MenuV2Repository,
    private val assetManager: AssetManager2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val _uiState = MutableStateFlow(OfflineMiniAppsState())

    val uiState = _uiState.asStateFlow()

    init {
        loadCardTypes()
        loadCategories()
    }

    fun loadCardTypes() {
        viewModelScope.launch {
            // Every shortcut type is kept except HUMO_PAY, which stays only when fetchLimits
            // returns true; because || short-circuits, fetchLimits is called just for that entry.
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
        viewModelScope.launch {
            // Labels are read once, so category lists that arrive later are still mapped with this
            // first snapshot.
            val labels = assetManager.labelsFlow().first()
            // Collection runs for as long as viewModelScope is active, and consecutive identical
            // category lists are skipped before mapping.
            menuV2Repository.observeCategories(false)
                .distinctUntilChanged()
                .collect { categories ->
                    _uiState.update {
                        it.copy(categories = categories.map { entity ->
                            MenuCategoryMapper.toMenuItem(entity, labels)
                        }.toPersistentList())
                    }
                }
        }
    }

    fun trackAnalyticsVariable(analyticsVariable: String?) {
        // Null or empty input logs nothing.
        analyticsVariable
            ?.takeIf { it.isNotEmpty() }
            ?.let { appEventAnalytics.logEvent(it) }
    }
}
