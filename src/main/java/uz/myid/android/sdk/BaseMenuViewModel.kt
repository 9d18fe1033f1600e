package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList


import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseMenuViewModel(
    apiResponse: HeldRequestOtpVerification
) : BaseViewModel(apiResponse) {

    abstract val menuRepository: MenuV2Repository
    abstract val categoryStore: AssetManager
    abstract val menuState: MutableStateFlow<ScreenState6>

    fun refresh() {
        loadMenuItems()
        loadCategories()
    }

    fun loadCategories() {
        CoroutineLauncher.launch(viewModelScope) {
            // The language is read once per launch, so a later language change only takes effect
            // on the next load.
            val currentLang = categoryStore.observe().first()

            menuRepository.observeCategories(false)
                .retryIo()
                .reduceFlow {
                    menuState.updateState {
                        copy(
                            categories = it.map { item -> MenuCategoryMapper.toMenuItem(item, currentLang) }
                                .toPersistentList()
                        )
                    }
                }
        }
    }

    fun loadMenuItems() {
        CoroutineLauncher.launch(viewModelScope) {
            val currentLang = categoryStore.observe().first()
            // Each emission rebuilds the whole list, replacing the previous items.
            menuRepository.observeCategoriesWithServices()
                .retryIo()
                .map { categories ->
                    buildList {
                        // Categories without services are skipped; each kept category is followed by its services
                        for ((category, services) in categories) {
                            if (services.isEmpty()) continue
                            add(MenuCategoryMapper.toMenuItem(category))
                            addAll(services.map {
                                // The key joins category and service ids, e.g. "3_17", so a
                                // service listed under two categories still gets distinct keys.
                                MenuServiceMapper.fromEntity(it, currentLang, "${category.id}_${it.id}")
                            })
                        }
                    }
                }
                .reduceFlow {
                    menuState.updateState {
                        copy(
                            items = it.toPersistentList()
                        )
                    }
                }
        }
    }

    fun syncMenu() {
        CoroutineLauncher.launch(viewModelScope) { menuRepository.sync() }
    }

}
