/*
 * Backs a screen that lists service categories and their merchants, and turns a tap on a merchant
 * into one of many one-shot events for the view. Categories come from a flow in
 * loadBigCashbackBanners. Opening a category fills items with a quick list, and then, when
 * isUzbekPhone is set, with the first full page. Search results go into the separate merchants
 * list, so clearing the search can republish items without reloading. A page of exactly 50 entries
 * gets a trailing null to show that more may follow, and loadData fetches that next page. The
 * selected category and the page counters are shared by every loader, so openCategory must run
 * before category paging.
 */
package uz.click.evo.ui.services

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.ui.services.CategoryInteractor
import json.JsonSerializer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import navigation.ScreenType
import uz.click.evo.utils.livedata.SingleLiveEvent
import util.formatPhone
import widget.WidgetPosition
import uz.click.evo.data.local.dto.service.CategoryBanner
import uz.click.evo.data.local.dto.service.CategoryDto
import uz.click.evo.data.local.dto.service.CategoryType
import uz.click.evo.data.local.dto.service.MyPhoneServiceDto
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement

class CategoryViewModel(
    private val interactor: CategoryInteractor,
    private val loggingManager: LoggingManager
): BaseViewModel(loggingManager) {
    val loadingLive = MutableLiveData<Boolean>()
    /**
     * Set true when a NORMAL category starts loading, and set back to false once its loads
     * complete.
     */
    val errorLive = MutableLiveData<Boolean>()
    /**
     * Always receives a copy of items or merchants, so later changes to those lists do not reach
     * observers.
     */
    val itemsLive = MutableLiveData<List<Any?>>()
    val categoriesLive = MutableLiveData<List<Any>>()
    /**
     * True while the phone QR code is being fetched and false after, and only when the phone row
     * heads items.
     */
    val favoritesLive = SingleLiveEvent<Boolean>()
    val cashbackEvent = SingleLiveEvent<Unit>()

    val notFoundEvent = SingleLiveEvent<Unit>()
    val offlineEvent = SingleLiveEvent<Unit>()
    val webEvent = SingleLiveEvent<Unit>()
    val emptyEvent = SingleLiveEvent<Unit>()
    val qrEvent = SingleLiveEvent<QRCodeReaderElement>()
    val qrResultLive = SingleLiveEvent<Unit>()
    val maintenanceEvent = SingleLiveEvent<Unit>()
    val widgetSaveEvent = SingleLiveEvent<String>()
    val bannerEvent = SingleLiveEvent<ServiceMerchant>()
    val autoPayEventEvent = SingleLiveEvent<ServiceMerchant>()
    val saveEvent = SingleLiveEvent<ServiceMerchant>()
    val widgetSavedEvent = SingleLiveEvent<Unit>()
    val addPhoneEvent = SingleLiveEvent<String>()
    val searchEvent = SingleLiveEvent<ServiceMerchant>()
    val favoriteEvent = SingleLiveEvent<ServiceMerchant>()
    val scanEvent = SingleLiveEvent<Unit>()
    val autoPayScheduleEvent = SingleLiveEvent<ServiceMerchant>()
    val emptyStateLive = SingleLiveEvent<Boolean>()
    val noServiceEvent = SingleLiveEvent<Unit>()

    /**
     * Lets loadQrCode ignore a call while an earlier fetch is still running.
     */
    private var phoneQrJob: Job? = null
    var categoryJob: Job? = null
    var servicesJob: Job? = null
        private set
    /**
     * Holds the first-page search job, and searchServicesPaged sets it back to null when it
     * finishes; loadServicesPage does nothing while it is non-null.
     */
    var pageJob: Job? = null
    private var searchJob: Job? = null

    /**
     * Read through WidgetPosition.from by saveWidgetItem to choose which widget slot to write.
     */
    var servicePos = ""
    /**
     * The search page counter: onSearchTextChanged resets it to 1 and loadServicesPage raises it
     * before each request.
     */
    var pageNumber = 1
        private set
    /**
     * Reset to 1 by openCategory and clearCategories, and raised by loadCategoryPage before each
     * request.
     */
    var categoryPage = 1
        private set
    var selectedCategory: CategoryDto? = null
        private set

    /**
     * Search results, kept apart from items so that leaving the search can show the category list
     * again.
     */
    private val merchants = mutableListOf<ServiceMerchant?>()
    /**
     * The contents of the open category; may begin with a MyPhoneServiceDto row and end with a
     * null next-page placeholder.
     */
    var items = mutableListOf<Any?>()
        private set

    /**
     * Chooses online paged search over offline search, and picks one of two branches in
     * onMerchantClicked.
     */
    var isUzbekPhone = true
    var homeData: MyHomeData? = null
    var searchText: String = ""
        private set

    /**
     * When set, every category emission opens the category with this id; an id missing from the
     * emitted list throws NullPointerException at the !!.
     */
    var selectedCategoryId: Int? = null

    var autoPayMode = false
    var isMainScreen = false
    var favoritesOnly = false
    var bigCashback = false
    var bigCashbackPending = false
    var merchantId: Long? = null

    /**
     * Only category id 1 can show the user's own phone row.
     */
    private fun isHomeCategory(): Boolean = selectedCategory?.categoryId == 1

    /**
     * Unchanged text is ignored. Empty text cancels any search and shows the open category again,
     * or the category list if none is open. Other text searches online or offline, starting again
     * from page 1.
     */
    fun onSearchTextChanged(text: String) {
        if (text == searchText) return

        emptyStateLive.value = false
        searchText = text
        pageNumber = 1

        if (text.isEmpty()) {
            emptyStateLive.value = false
            pageJob?.cancel()
            searchJob?.cancel()
            if (selectedCategory != null) {
                setScreen(ScreenType.SERVICE_LIST)
                itemsLive.value = items.toList()
            } else clearCategories()
        } else if (isUzbekPhone)
            searchServicesPaged(text)
        else searchOffline(text)
    }

    /**
     * Does nothing if categories have not been loaded yet or none has this id; the return leaves
     * the whole function.
     */
    fun selectCategoryById(id: Int) {
        setScreen(ScreenType.CATEGORY_LIST)
        categoriesLive.value?.let {
            openCategory(it.filterIsInstance<CategoryDto>().firstOrNull {
                it.categoryId == id
            } ?: return)
        }
    }

    fun loadBigCashbackBanners() {
        // Each emission from the flow rebuilds the whole list, so a later emission replaces the
        // earlier one instead of adding to it.
        scope().launch {
            emptyStateLive.value = false
            loadingLive.value = true
            interactor.getCategories(bigCashback, isUzbekPhone)
                .collect { items ->
                    loadingLive.value = false
                    val list: MutableList<Any> = mutableListOf()

                    // The banner goes first only in the plain payment mode, with the preference on
                    // and an Uzbek phone.
                    if (!bigCashback && !autoPayMode && Preferences.BigCashback.paymentBigCashback && isUzbekPhone) {
                        list.add(0, CategoryBanner())
                    }

                    list.addAll(items)

                    // Compares the lists element by element, so an identical emission neither
                    // reopens the selected category nor fires the cashback event again.
                    if (categoriesLive.value == list) return@collect

                    if (isUzbekPhone) {
                        categoriesLive.value = list

                        if (selectedCategoryId != null) {
                            openCategory(items.firstOrNull { it.categoryId == selectedCategoryId }!!)
                        }

                        // The pending cashback event fires only while no category is open.
                        if (bigCashbackPending && selectedCategory == null && Preferences.BigCashback.paymentBigCashback && isUzbekPhone)
                            emitCashbackEvent()
                    } else categoriesLive.value = list
                }
        }
    }

    fun onWidgetPositionSelected(servicePos: String) {
        val item = when (WidgetPosition.from(servicePos)) {
            WidgetPosition.ITEM_ONE -> Preferences.WidgetDetail.widgetItemFirst
            WidgetPosition.ITEM_TWO -> Preferences.WidgetDetail.widgetItemTwo
            WidgetPosition.ITEM_THREE -> Preferences.WidgetDetail.widgetItemThree
            WidgetPosition.ITEM_FOUR -> Preferences.WidgetDetail.widgetItemFour
            else -> null
        }

        // The stored slot value becomes a click only when it is a ServiceMerchant; after the
        // click, qrResultLive fires.
        if (item is ServiceMerchant) {
            onMerchantClicked(item)
            qrResultLive.call()
        }
    }

    /**
     * Only NORMAL categories load anything; other types just become selected and switch the
     * screen.
     */
    fun openCategory(category: CategoryDto) {
        selectedCategory = category
        categoryPage = 1
        setScreen(ScreenType.SERVICE_LIST)

        if (category.type == CategoryType.NORMAL) {
            errorLive.value = true
            scope().launch {
                // Stops earlier loads so that their results cannot overwrite items for this
                // category.
                servicesJob?.cancel()
                categoryJob?.cancel()
                phoneQrJob?.cancel()
                val quickList = interactor.getServices(category.categoryId, bigCashback)

                items.clear()
                // Entries with id -11 are dropped here and in every other loader.
                items.addAll(quickList.filter { item -> item.id != -11L })
                // Exactly 50 results mean another page may exist. For example, 50 results give 51
                // entries ending in null, while 49 give no placeholder.
                if (quickList.size == 50) items.add(null)
                // Computed once and reused by the full-page job, so both passes agree on whether
                // the phone row is shown.
                val showPhone = isHomeCategory() &&
                        !favoritesOnly &&
                        searchText.isEmpty() &&
                        Preferences.phoneNumber.isNotEmpty() &&
                        !bigCashback &&
                        !isMainScreen &&
                        !autoPayMode

                if (showPhone)
                    // Inserted at index 0, so the null placeholder stays last.
                    items.add(0, MyPhoneServiceDto(formatPhone(Preferences.phoneNumber)))

                if (favoritesOnly)
                    // Keeps only merchants with favoritePermission, which also hides the phone row
                    // and the placeholder.
                    itemsLive.value = items.filter { (it as? ServiceMerchant)?.favoritePermission == true }
                else itemsLive.value = items.toList()

                if (isUzbekPhone) {
                    // Replaces the quick list with the first full page, since categoryPage is
                    // still 1.
                    categoryJob = scope().launch {
                        val fullList = interactor.getCategoryServices(category.categoryId, categoryPage, null, bigCashback)

                        items.clear()
                        items.addAll(fullList.filter { item -> item.id != -11L })
                        if (fullList.size == 50) items.add(null)
                        if (showPhone)
                            items.add(0, MyPhoneServiceDto(formatPhone(Preferences.phoneNumber)))

                        if (favoritesOnly)
                            itemsLive.value = items.filter { (it as? ServiceMerchant)?.favoritePermission == true }
                        else itemsLive.value = items.toList()
                    }.also { it.invokeOnCompletion { errorLive.value = false } }
                }
            }.invokeOnCompletion { if (categoryJob?.isActive != true) errorLive.value = false }
        }
    }

    fun clearCategories() {
        setScreen(ScreenType.CATEGORY_LIST)
        items.clear()
        itemsLive.value = items.toList()
        categoryPage = 1
        selectedCategory = null
    }

    /**
     * Non-empty search text pages through search results; otherwise it pages through the open
     * category.
     */
    fun loadData() {
        if (searchText.isEmpty()) loadCategoryPage()
        else loadServicesPage()
    }

    /**
     * The page number goes up before the request, so the first call after openCategory asks for
     * page 2. With no category selected, the coroutine throws IllegalStateException.
     */
    private fun loadCategoryPage() {
        categoryPage++

        servicesJob?.cancel()
        servicesJob = scope().launch {
            val page = if (selectedCategory?.type != CategoryType.BIG_CASHBACK) interactor.getCategoryServices(
                selectedCategory?.categoryId ?: throw IllegalStateException(),
                categoryPage,
                null,
                bigCashback
            ) else interactor.getBigCashbackServices(categoryPage, null)

            // The trailing null is the placeholder for the next page
            if (items.isNotEmpty()) items.removeAt(items.size - 1)
            // New entries go where the placeholder was, and a full page of 50 adds a new null at
            // the end.
            items.addAll(page.filter { it.id != -11L })
            if (page.size == 50) items.add(null)

            if (favoritesOnly) itemsLive.value = items.filter {
                (it as? ServiceMerchant)?.favoritePermission == true
            }
            else itemsLive.value = items.toList()
        }
    }

    private fun loadServicesPage() {
        // Skips while the first page of a search is still loading, so page 2 cannot arrive before
        // page 1.
        if (pageJob != null) return

        loadingLive.value = true
        pageNumber++
        searchJob?.cancel()
        searchJob = scope().launch {
            val merchantList =
                if (selectedCategory?.type != CategoryType.BIG_CASHBACK)
                    interactor.searchServices(selectedCategory?.categoryId, pageNumber, searchText.ifEmpty { null }, bigCashback)
                else
                    interactor.getBigCashbackServices(pageNumber, searchText.ifEmpty { null })

            // Removes the first null, which is the placeholder left by the previous page.
            merchants.remove(null)
            merchants.addAll(merchantList.filter { it.id != -11L })
            if (merchantList.size == 50) merchants.add(null)

            itemsLive.value = merchants.toList()
            loadingLive.value = false
        }
    }

    /**
     * pageNumber is 1 here because onSearchTextChanged reset it. searchText already equals text at
     * this point, so the text is always sent as the query.
     */
    private fun searchServicesPaged(text: String) {
        emptyStateLive.value = false
        pageJob?.cancel()
        searchJob?.cancel()
        pageJob = scope().launch {
            val smartService = if (selectedCategory?.type != CategoryType.BIG_CASHBACK)
                interactor.searchServices(selectedCategory?.categoryId, pageNumber, if (searchText.isEmpty()) null else text, bigCashback)
            else interactor.getBigCashbackServices(pageNumber, if (searchText.isEmpty()) null else text)

            val query = smartService.filter { it.id != -11L }
            merchants.clear()
            merchants.addAll(query)
            if (smartService.size == 50) merchants.add(null)
            setScreen(ScreenType.SERVICE_LIST)

            itemsLive.value = merchants.toList()
            emptyStateLive.value = merchants.isEmpty()
            loadingLive.value = false
            // Clearing the job lets loadServicesPage fetch the next pages.
            pageJob = null
        }
    }

    /**
     * Offline results are not paged, so no null placeholder is ever added.
     */
    private fun searchOffline(text: String) {
        loadingLive.value = true
        pageJob?.cancel()
        searchJob?.cancel()
        pageJob = scope().launch {
            val smartOffline = interactor.searchOfflineServices(
                selectedCategory?.categoryId, text
            ).filter { it.id != -11L }

            merchants.clear()
            merchants.addAll(smartOffline)
            setScreen(ScreenType.SERVICE_LIST)
            itemsLive.value = merchants.toList()
            loadingLive.value = false
            emptyStateLive.value = merchants.isEmpty()
        }
    }

    /**
     * The order of checks decides the event. On an Uzbek phone, autoPayMode comes first, then
     * isMainScreen saves the widget, then maintenance. So a merchant in maintenance that also has
     * a webViewUrl fires notFoundEvent, not widgetSaveEvent.
     */
    fun onMerchantClicked(item: ServiceMerchant) {
        if (isUzbekPhone) {
            if (autoPayMode)
                if (item.autoPayEventAvailable) autoPayEventEvent.value = item
                else if (item.autoPayScheduleAvailable) searchEvent.value = item
                else noServiceEvent.call()
            else if (isMainScreen) saveWidgetItem(item)
            else if (item.maintenance) emitOfflineEvent()
            else if (item.webViewUrl != null) openWebView(item)
            else if (item.apiVersion > 7)
                maintenanceEvent.call()
            else if (item.qrOnly == true) saveEvent.value = item
            else if (item.version == null) webEvent.call()
            else bannerEvent.value = item
        }
        else {
            // On other phones only offline-capable merchants get a normal event; any other
            // merchant fires offlineEvent.
            if (item.webViewUrl != null) {
                openWebView(item)
            } else if (item.apiVersion > 7) {
                maintenanceEvent.call()
            } else if (item.offlineAvailable && item.qrOnly == true) {
                favoriteEvent.value = item
            } else if (item.offlineAvailable)
                autoPayScheduleEvent.value = item
            else offlineEvent.call()
        }
    }

    fun loadQrCode() {
        if (!isUzbekPhone) {
            // Sends the stored phone number with a leading "998" removed; removePrefix leaves it
            // unchanged when that prefix is absent.
            addPhoneEvent.value = Preferences.phoneNumber.removePrefix("998")
        }
        else {
            if (phoneQrJob?.isActive == true) return

            phoneQrJob = scope().launch {
                if (items.firstOrNull() is MyPhoneServiceDto) {
                    (items.first() as? MyPhoneServiceDto)?.let { it.loading = true }
                    itemsLive.value = items.toList()
                    favoritesLive.value = true
                }

                qrEvent.value = interactor.getPhoneQrCode(Preferences.phoneNumber)
            }.also { job ->
                job.invokeOnCompletion {
                    if (items.firstOrNull() is MyPhoneServiceDto) {
                        (items.first() as? MyPhoneServiceDto)?.let { it.loading = false }
                        itemsLive.value = items.toList()
                        favoritesLive.value = false
                    }
                }
            }
        }
    }

    private fun saveWidgetItem(item: ServiceMerchant) {
        // The merchant is stored as JSON text. An unknown position stores nothing, but
        // widgetSavedEvent still fires.
        val adapterItem = JsonSerializer().toJson(item)
        when (WidgetPosition.from(servicePos)) {
            WidgetPosition.ITEM_ONE ->
                Preferences.WidgetDetail.widgetItemFirst = adapterItem
            WidgetPosition.ITEM_TWO ->
                Preferences.WidgetDetail.widgetItemTwo = adapterItem
            WidgetPosition.ITEM_THREE ->
                Preferences.WidgetDetail.widgetItemThree = adapterItem
            WidgetPosition.ITEM_FOUR ->
                Preferences.WidgetDetail.widgetItemFour = adapterItem
            else -> {}
        }
        widgetSavedEvent.call()
    }

    private fun openWebView(serviceMerchant: ServiceMerchant) {
        // A null URL returns before anything is emitted.
        widgetSaveEvent.value = serviceMerchant.webViewUrl ?: return
    }

    private fun emitOfflineEvent() {
        // Fires notFoundEvent, the event onMerchantClicked uses for merchants under maintenance.
        notFoundEvent.call()
    }

    fun emitCashbackEvent() {
        cashbackEvent.call()
    }

    fun emitHomeOrSearch() {
        // Uzbek phones get scanEvent; other phones get favoriteEvent with no merchant.
        if (isUzbekPhone)
            scanEvent.call()
        else
            favoriteEvent.call()
    }

    fun setScreen(screen: ScreenType) {
        // Only sets the value, so the view learns of the screen change through getScreenEvent.
        screenEvent.value = screen
    }

    fun getScreenEvent() = screenEvent
    private val screenEvent = SingleLiveEvent<ScreenType>()
}
