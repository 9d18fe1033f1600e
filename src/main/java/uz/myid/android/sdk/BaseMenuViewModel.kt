/*
 * Keeps a menu screen's state in step with the repository. Two coroutine jobs each collect one
 * repository flow and write one field of menuState, categories or items, through update. Each load
 * cancels its own earlier job before it launches again, so at most one collector per list runs.
 * Subclasses supply the repository, the asset manager and the state flow.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList


import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseMenuViewModel(
    apiResponse: HeldRequestOtpVerification
) : BaseViewModel(apiResponse) {

    abstract val menuV2Repository: MenuV2Repository
    abstract val assetManager: AssetManager2
    abstract val menuState: MutableStateFlow<ScreenState6>

    /**
     * Held so that a later loadCategories call can cancel the collector it replaces.
     */
    private var categoriesJob: Job? = null
    private var menuItemsJob: Job? = null

    /**
     * Calling this again restarts both collectors, because each load cancels its own earlier job
     * first.
     */
    fun refresh() {
        loadMenuItems()
        loadCategories()
    }

    fun loadCategories() {
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch {
            // first() takes only the current value, so a later change in labelsFlow is applied
            // only on the next load.
            val currentLang = assetManager.labelsFlow().first()

            menuV2Repository.observeCategories(false)
                .retryFlow()
                .collect {
                    // update copies the state and replaces only categories, so items written by
                    // the other job are kept.
                    menuState.update { state ->
                        state.copy(
                            categories = it.map { item -> MenuCategoryMapper.toMenuItem(item, currentLang) }
                                .toPersistentList()
                        )
                    }
                }
        }
    }

    fun loadMenuItems() {
        menuItemsJob?.cancel()
        menuItemsJob = viewModelScope.launch {
            val currentLang = assetManager.labelsFlow().first()
            menuV2Repository.observeCategoriesWithServices()
                .retryFlow()
                .map { categories ->
                    buildList {
                        // Categories without services are skipped; each kept category is followed by its services
                        for ((category, services) in categories) {
                            if (services.isEmpty()) continue
                            // The category header is mapped without currentLang, unlike the
                            // categories in loadCategories.
                            add(MenuCategoryMapper.toMenuItem(category))
                            addAll(services.map {
                                // The key joins category and service ids: category 3 with service
                                // 7 gives "3_7", so the same service listed under two categories
                                // gets two keys.
                                MenuServiceMapper.fromEntity(it, currentLang, "${category.id}_${it.id}")
                            })
                        }
                    }
                }
                .collect {
                    menuState.update { state ->
                        state.copy(
                            items = it.toPersistentList()
                        )
                    }
                }
        }
    }

    fun syncMenu() {
        // The job is not stored, so refresh does not cancel it and it ends only with
        // viewModelScope.
        viewModelScope.launch { menuV2Repository.sync() }
    }

}
