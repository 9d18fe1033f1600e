/*
 * Keeps the favorite transfer recipients list for the widget. Construction starts a fetch and
 * subscribes to the repository's favorites flow. Each emitted list passes a fraud check, is merged
 * with device contacts to fill empty names, and is published to transfers with a matching
 * ViewState. Fetch failures set their own states, notifications re-run the fetch, and handleState
 * turns the current state into one-shot events.
 */
package uz.click.evo.ui.main.widgets.transfer

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import chat.ChatType
import uz.tbm.antifraudmobilesdk.model.NetworkException
import errors.ServerErrorException
import uz.myid.android.sdk.ChatEvent
import events.Currency
import uz.myid.android.sdk.FavoriteEvent
import events.PaymentEvent
import events.TransferEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.TransferRepository

/**
 * ViewModel для работы с избранными получателями переводов.
 * Обеспечивает загрузку и наблюдение за списком получателей.
 */
class FavoriteTransfersViewModel(
    private val repository: TransferRepository,
    private val userDetailStorage: UserDetailStorage,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Holds the last published list; it keeps its old value when the fraud check stops an
     * emission.
     */
    val transfers = MutableLiveData<List<TransferChat>>()
    var otherChats = SingleLiveEvent<TransferChat>()
        private set
    var selfChats = SingleLiveEvent<TransferChat>()
        private set

    val state = MutableLiveData<ViewState>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val contactsEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()

    init {
        // Запускаем загрузку, затем подписываемся на изменения списка
        loadFavoriteTransfers()
        observeTransfers()
    }

    /**
     * Наблюдение за изменениями списка переводов из репозитория
     */
    private fun observeTransfers() {
        scope().launch {
            // collectLatest cancels the block still running for an older list, for example while
            // it waits on getContacts, so only the newest emission is published.
            repository.favoriteTransfersFlow()
                .collectLatest { transfersList ->
                    if (checkFraud()) {
                        // With the fraud flag set, the list is dropped and only the state changes.
                        state.value = ViewState.Error
                        return@collectLatest
                    }

                    // Получаем список контактов для сопоставления
                    val contacts = repository.getContacts()
                    val finalList = mergeWithContacts(transfersList, contacts)

                    if (finalList.isEmpty()) {
                        state.value = ViewState.Empty
                    } else {
                        state.value = ViewState.Loaded
                    }

                    transfers.value = finalList
                }
        }
    }

    /**
     * Подставляет имена из контактов в чаты без имени
     */
    private fun mergeWithContacts(
        transfersList: List<TransferChat>,
        contacts: List<Contact>
    ): List<TransferChat> = if (contacts.isNotEmpty()) {
        // Перебираем список и находим совпадающие контакты
        transfersList.map { transfer ->
            val contact = contacts.find { contact ->
                transfer.participant.contains(contact.mobileNumber) &&
                        transfer.type == ChatType.PHONE && transfer.name == ""
            }

            // Устанавливаем имя контакта, если оно найдено, иначе оставляем стандартное
            transfer.apply {
                // apply mutates the emitted objects and returns them. Example: participant
                // 998901234567 contains contact number 901234567, with type PHONE and an empty
                // name, so the contact's name is used and the flag is true; a chat that already
                // has a name keeps it.
                isMergedFromContact = contact != null
                name = contact?.name ?: transfer.name
            }
        }
    } else {
        // With no contacts, each chat keeps whatever isMergedFromContact value it already had.
        transfersList
    }

    /**
     * Загрузка избранных получателей переводов
     */
    private fun loadFavoriteTransfers() {
        scope().launch {
            try {
                repository.fetchTransfers()
            } catch (t: Exception) {
                // A server error with code -33105 clears the cached favorites and sets Error.
                if (t is ServerErrorException && t.error.code == -33105) {
                    repository.clearCachedTransfers()
                    state.value = ViewState.Error
                } else if (t is NetworkException) {
                    // On a network failure, NoTransfers is set only when the cache is empty;
                    // otherwise the state is left unchanged, as it is for any other exception.
                    val cachedTransfers = repository.loadTransfers()
                    if (cachedTransfers.isEmpty()) {
                        state.value = ViewState.NoTransfers
                    }
                }
            }
        }
    }

    /**
     * Передаёт выбранный чат в событие для своего или чужого чата
     */
    fun addChat(chat: TransferChat) {
        if (chat.type == ChatType.SELF) {
            selfChats.value = chat
        } else {
            otherChats.value = chat
        }
    }

    /**
     * Обработка уведомлений, требующих обновления списка
     */
    fun onNotification(notification: Any) {
        // Only these five event types trigger a new fetch, and each one launches another coroutine
        // even if a fetch is still running.
        when (notification) {
            is TransferEvent,
            is PaymentEvent,
            is FavoriteEvent,
            is Currency,
            is ChatEvent -> {
                loadFavoriteTransfers()
            }
        }
    }

    /**
     * Обработка текущего состояния ViewState
     */
    fun handleState() = when (state.value) {
        // Empty and NoTransfers both fire refreshEvent, Error fires errorEvent, and any other or
        // null state fires nothing.
        ViewState.Empty -> {
            refreshEvent.call()
        }
        ViewState.Error -> {
            errorEvent.call()
        }
        ViewState.NoTransfers -> {
            refreshEvent.call()
        }
        else -> {}
    }

    /**
     * Проверка на мошенничество
     */
    private fun checkFraud() = userDetailStorage.isFraud()
}
