/*
 * Drives a screen for sending money to nearby users. A Bluetooth LE scan filtered by a service
 * UUID turns advertised numeric ids into LocalBluetoothDevice entries, fetches matching user
 * records through ClickRadarRepository, and publishes a sorted, capped list headed by the user's
 * own item. Picking a user loads ClickRadarTransferData for the selected card, and
 * recalculateLimits then computeTransferPreview derive limits, commission, cashback and
 * canTransfer from transferAmount. The scan callback and the fetch coroutine share
 * discoveredDevices, discoveredIds and nearbyUsers, while timers started by scanning and by the
 * first non-empty list emit timeout and completion events.
 */
package uz.click.evo.ui.clickboom

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import androidx.lifecycle.MutableLiveData
import dl.ItemSpacer
import dl.NearbyUserItem
import dl.TransferSummaryItem
import ej.ApiException
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.MoneyConstants
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mi.PermissionUtils
import uz.click.evo.utils.livedata.SingleLiveEvent
import os.TransferLimit
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.ShakeAction
import java.math.BigDecimal
import java.math.RoundingMode
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.click_radar.LocalBluetoothDevice
import uz.click.evo.data.local.dto.click_radar.NearbyUser
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.transfer.ClickRadarTransferData
import uz.click.evo.data.remote.response.transfer.TransferAccountResponse
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.ClickRadarRepository
import uz.click.evo.data.repository.TransferRepository
import uz.click.evo.ui.EvoApplication

class ClickRadarViewModel(
    private val cardsRepository: CardsRepository,
    private val clickRadarRepository: ClickRadarRepository,
    private val transferRepository: TransferRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val cardListLive = MutableLiveData<List<CardDto>>()
    val loadingLive = MutableLiveData<Boolean>()
    val sendingState = SingleLiveEvent<Boolean>()
    val canSendLive = MutableLiveData<Boolean>()
    val selectedCardLive = MutableLiveData<CardDto>()
    val transferStatusEvent = SingleLiveEvent<Unit>()
    val transferResultLive = SingleLiveEvent<TransferAccountResponse>()
    val transferErrorLive = SingleLiveEvent<String?>()
    val limitValidLive = SingleLiveEvent<Boolean>()
    val premiumRequestEvent = SingleLiveEvent<Boolean>()
    val previewRefreshEvent = SingleLiveEvent<Unit>()
    val nearbyTapEvent = SingleLiveEvent<Unit>()
    val bluetoothUnavailableEvent = SingleLiveEvent<Unit>()
    val usersLive = MutableLiveData<List<NearbyUser>>()
    /**
     * The last published user list. Null means nothing has been published since creation or
     * clearNearbyUsers, and updateNearbyUsers uses the change from null to a non-empty list to
     * start the PIN request and countdown once.
     */
    private var nearbyUsers: List<NearbyUser>? = null
    /**
     * Read once at construction. Scan results that advertise this id are dropped, so the user
     * never appears in their own list.
     */
    private val userId = Preferences.UserDetail.userId
    var balanceLoaded = false

    /**
     * Holds the current user fetch. refreshNearbyUsers checks isInitialized before cancelling it,
     * so a newer id set cancels the fetch for an older one.
     */
    private lateinit var collectJob: Job

    val devicesLive = MutableLiveData<List<LocalBluetoothDevice>>()
    val selectedUserLive = MutableLiveData<NearbyUser>()
    val transferPreviewLive = MutableLiveData<TransferSummaryItem>()
    /**
     * Null means no amount has been entered. transferToUser then refuses and raises
     * premiumRequestEvent, and limit checks treat the amount as zero.
     */
    var transferAmount: BigDecimal? = null
        private set

    var transferLimits: TransferLimit? = null
        private set
    var canTransfer = false
        private set
    var transferData: ClickRadarTransferData? = null
    var maxTransferLimit: BigDecimal? = null
        private set
    private var countdownJob: Job? = null
    private var scanTimeoutJob: Job? = null

    /**
     * Built once on the first startScan without locking, and reused for every later scan.
     */
    private val lazyScanFilters: List<ScanFilter> by lazy(LazyThreadSafetyMode.NONE) { buildScanFilters() }
    private val lazyScanSettings: ScanSettings by lazy(LazyThreadSafetyMode.NONE) { buildScanSettings() }
    /**
     * Reset by startScan. The second startTransferToUser after a scan starts cancels the countdown
     * and fires timeoutEvent at once.
     */
    private var nearbyTapCount = 0

    var bluetoothPermitted = false

    var shakeAllowed = false

    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothEnabledByApp = false

    companion object

    val nearbyListLive = SingleLiveEvent<List<Any>>()

    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var scanCallback: BleScanCallback? = null
    /**
     * Used both as the scan filter and as the key into a scan record's service data, where the
     * peer's id is carried as bytes.
     */
    private val serviceUuid = ParcelUuid(PermissionUtils.serviceUuid())

    /**
     * Both callbacks resolve a user id per result, skip the local user and id 0, and store the
     * latest MAC and RSSI per id before refreshing the list.
     */
    private inner class BleScanCallback : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            if (!PermissionUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) return
            val device = result.device
            val scanRecord = result.scanRecord
            // When a record has any service data, the id must sit under serviceUuid or the result
            // is dropped. Only records with no service data fall back to the device name, then the
            // advertised name.
            val id = if (scanRecord != null && scanRecord.serviceData.isNotEmpty()) {
                scanRecord.serviceData[serviceUuid]?.let { String(it) } ?: return
            } else {
                device?.name ?: scanRecord?.deviceName
            }

            if (!id.isNullOrEmpty()) {
                // Ids that do not parse as Long are ignored. A repeated id overwrites its entry,
                // so its newest RSSI and MAC win while the map keeps the order of first sighting.
                val userIdDet = id.toLongOrNull() ?: return
                if (userIdDet != userId && userIdDet != 0L) {
                    val macAddress = device?.address ?: return
                    discoveredDevices[userIdDet] = LocalBluetoothDevice(
                        userIdDet,
                        macAddress,
                        result.rssi
                    )
                }
            }
            // Runs even when nothing was stored, so an unchanged id set still re-applies fresh
            // RSSI values to the cached list.
            refreshNearbyUsers()
        }

        // The non-zero report delay in the scan settings asks for results to be delivered here in
        // groups. A missing permission aborts the whole group, including the refresh at the end.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)

            for (result in results) {
                if (!PermissionUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) return
                val device = result.device
                val scanRecord = result.scanRecord
                val id = if (scanRecord != null && scanRecord.serviceData.isNotEmpty()) {
                    scanRecord.serviceData[serviceUuid]?.let { String(it) } ?: continue
                } else {
                    device?.name ?: scanRecord?.deviceName
                }

                if (!id.isNullOrEmpty()) {
                    val userIdDet = id.toLongOrNull() ?: continue
                    if (userIdDet == userId || userIdDet == 0L) continue
                    val macAddress = device?.address ?: continue
                    discoveredDevices[userIdDet] = LocalBluetoothDevice(
                        userIdDet,
                        macAddress,
                        result.rssi
                    )
                }
            }
            refreshNearbyUsers()
        }
    }

    private fun buildScanFilters(): List<ScanFilter> {
        val filter = ScanFilter.Builder()
            .setServiceUuid(serviceUuid)
            .build()
        return listOf(filter)
    }

    private fun buildScanSettings(): ScanSettings {
        // Low-power mode with a 5000 ms report delay trades how quickly devices appear for lower
        // battery use.
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .setReportDelay(5000)
            .build()
    }

    private fun getScanSettingsValue(): ScanSettings = lazyScanSettings

    val shakeEvent = SingleLiveEvent<Unit>()
    val balanceRefreshEvent = SingleLiveEvent<Unit>()

    val scanningLive = MutableLiveData<Boolean>()
    val errorMessageLive = SingleLiveEvent<String?>()
    val timeoutEvent = SingleLiveEvent<Unit>()
    val pinRequestEvent = SingleLiveEvent<Boolean>()
    val scanCompleteEvent = SingleLiveEvent<Unit>()

    /**
     * Keyed by user id. discoveredIds is the id set last sent to the server, and it is compared
     * with these keys to decide whether a new fetch is needed.
     */
    private val discoveredDevices = linkedMapOf<Long, LocalBluetoothDevice>()
    private val discoveredIds = mutableSetOf<Long>()

    /**
     * Without a Bluetooth adapter, only bluetoothUnavailableEvent is raised; startScan and
     * enableBluetooth then do nothing because bluetoothAdapter stays null.
     */
    init {
        loadCardCount()
        val context = EvoApplication.appContext()
        val manager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        if (manager != null && manager.adapter != null) {
            bluetoothAdapter = manager.adapter
            refreshList()
        } else {
            bluetoothUnavailableEvent.call()
        }
    }

    private val pendingUsers = ArrayList<NearbyUser>()

    fun getCurrentShakeAction(): ShakeAction = ShakeAction.from(Preferences.currentShakeAction)

    /**
     * Used only when no ClickRadarTransferData is loaded. Missing values default to zero and
     * BALANCE_MAX: with minLimit 1000 and maxLimit 500000, an amount of 1000 passes, while a null
     * amount counts as 0 and fails.
     */
    private fun updateCanTransfer() {
        canTransfer = (transferAmount ?: BigDecimal.ZERO) >= (transferLimits?.minLimit ?: BigDecimal.ZERO) &&
                (transferAmount ?: BigDecimal.ZERO) <= (transferLimits?.maxLimit ?: MoneyConstants.BALANCE_MAX)
    }

    /**
     * When the discovered ids differ from the last fetched set, the set is recorded and the server
     * is asked again. Otherwise the cached list is reused, and nothing happens if none exists yet.
     */
    private fun refreshNearbyUsers() {
        if (discoveredIds != discoveredDevices.keys) {
            discoveredIds.clear()
            discoveredIds.addAll(discoveredDevices.keys)

            if (this::collectJob.isInitialized)
                collectJob.cancel()

            collectJob = scope.launch {
                // Passes a copy of the ids, because scan callbacks can change discoveredIds while
                // the fetch is suspended.
                val nearbyUsers = clickRadarRepository.fetchNearbyUsers(discoveredIds.toList())
                updateNearbyUsers(nearbyUsers)
            }
        } else {
            updateNearbyUsers(nearbyUsers ?: return)
        }
    }

    /**
     * Raises shakeEvent when there are no cards, the user is not registered, or no PIN hash is
     * stored.
     */
    private fun loadCardCount() {
        scope.launch {
            val cardCount = cardsRepository.countCards()
            if (cardCount <= 0 || !Preferences.userRegistered || Preferences.cryptedPinHash.isNullOrEmpty()) {
                shakeEvent.call()
            }
        }
    }

    /**
     * The isActive guard stops repeated calls from restarting the 30 s timer; only a cancelled or
     * finished countdown can be started again.
     */
    private fun startCountdown() {
        if (countdownJob?.isActive == true) return
        countdownJob = scope.launch {
            delay(30000)
            timeoutEvent.call()
        }
    }

    // Users count as unchanged when every one is already listed with an RSSI within ±7.
    private fun isSameUsers(newUsers: List<NearbyUser>): Boolean {
        // With no cached list, any non-empty input counts as changed, while an empty input counts
        // as unchanged.
        for (newUser in newUsers) {
            val match = nearbyUsers?.find { it.clientId == newUser.clientId && (it.rssi - newUser.rssi) <= 7 && (it.rssi - newUser.rssi) >= -7}
            if (match == null) {
                return false
            }
        }
        return true
    }

    /**
     * Rebuilds the list with the three default items first. Each fetched user's RSSI is
     * overwritten with the locally scanned value, which avoids using server values for sorting.
     */
    private fun updateNearbyUsers(users: List<NearbyUser>) {
        val items = mutableListOf<Any>().apply {
            addAll(createDefaultItems())
        }

        val localDevices = discoveredDevices.values
        var rssiChanged = false
        for (localDevice in localDevices) {
            for (user in users) {
                if (localDevice.clientId == user.clientId) {
                    // A jump of more than 7 in either direction forces a republish. For example,
                    // fetched -60 against scanned -70 differs by 10.
                    if (user.rssi - localDevice.rssi > 7 || localDevice.rssi - user.rssi > 7) rssiChanged = true
                    user.rssi = localDevice.rssi
                }
            }
        }

        // The sort is descending. With dBm values -40 comes before -80, and the cap below keeps the
        // 20 highest values.
        var sortedUsers = users.sortedByDescending { it.rssi }

        // The first non-empty result after creation or clearNearbyUsers requests the PIN, starts
        // the 30 s countdown and cancels the scan timeout, so scanCompleteEvent cannot fire.
        if (nearbyUsers == null && sortedUsers.isNotEmpty()) {
            pinRequestEvent.value = true
            startCountdown()
            scanTimeoutJob?.cancel()
        }

        // Publishes only on a large RSSI move, or when the list differs and isSameUsers finds a
        // user missing or shifted. Otherwise nearbyUsers keeps its old value and the UI is not
        // refreshed.
        if (rssiChanged || (nearbyUsers != sortedUsers && !isSameUsers(sortedUsers))) {
            if (sortedUsers.size > 20) {
                // subList returns a view of the sorted list, and that view becomes the cached
                // nearbyUsers.
                sortedUsers = sortedUsers.subList(0, 20)
            }

            nearbyUsers = sortedUsers
            items.addAll(sortedUsers)
            nearbyListLive.value = items
        }
    }

    /**
     * A spacer, the user's own item and a spacer. Every list published to nearbyListLive starts
     * with these three entries, so nearby users begin at index 3.
     */
    private fun createDefaultItems(): ArrayList<Any> {
        return arrayListOf<Any>().apply {
            add(ItemSpacer())
            add(
                NearbyUserItem(
                    Preferences.UserDetail.firstName,
                    Preferences.UserDetail.profilePicUrl
                )
            )
            add(ItemSpacer())
        }
    }

    private fun refreshList() {
        nearbyListLive.value = createDefaultItems()
    }

    /**
     * Resets all scan state, so the next results trigger a fresh fetch and a new PIN request.
     */
    fun clearNearbyUsers() {
        nearbyUsers = null
        discoveredIds.clear()
        discoveredDevices.clear()
        refreshList()
    }

    /**
     * Calls stopScan only while the adapter is on and swallows any exception. scanCallback is
     * cleared in every case, so startScan can start again.
     */
    fun stopScan() {
        if (bluetoothLeScanner != null && scanCallback != null &&
            bluetoothAdapter?.state == BluetoothAdapter.STATE_ON) {
            try {
                bluetoothLeScanner?.stopScan(scanCallback)
            } catch (e: Exception) {}
        }
        scanCallback = null
    }

    override fun onCleared() {
        super.onCleared()

        stopScan()
    }

    fun enableBluetooth(): Boolean {
        val enabled = bluetoothAdapter?.enable() ?: false
        if (enabled) bluetoothEnabledByApp = true
        return enabled
    }

    fun isBluetoothEnabled() = bluetoothAdapter?.isEnabled ?: false

    /**
     * A non-null scanCallback means a scan is already running, so a second call does nothing. The
     * scan needs BLUETOOTH_SCAN permission and an enabled adapter; if startScan throws,
     * scanCallback is cleared so a later call can retry.
     */
    fun startScan() {
        if (scanCallback != null) return
        nearbyTapCount = 0
        bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
        val active = PermissionUtils.hasPermission(Manifest.permission.BLUETOOTH_SCAN) &&
            bluetoothAdapter?.isEnabled == true
        if (active) {
            try {
                scanCallback = BleScanCallback()
                bluetoothLeScanner?.startScan(getFilterList(), getScanSettingsValue(), scanCallback)
                startScanTimeout()
            } catch (e: Exception) {
                scanCallback = null
            }
        }
    }

    private fun getFilterList(): List<ScanFilter> = lazyScanFilters

    /**
     * Needs an entered amount and canTransfer, otherwise it raises premiumRequestEvent, which
     * setTransferAmount clears. A negative paymentStatus is reported as a transfer error, not as a
     * result.
     */
    fun transferToUser(nearbyUser: NearbyUser) {
        if (transferAmount == null || !canTransfer) {
            premiumRequestEvent.value = true
            return
        }

        val localTransferAmount = transferAmount ?: return
        scope.launch {
            try {
                val cardId = selectedCardLive.value?.accountId ?: return@launch
                val transferResult = transferRepository.sendTransfer(
                    cardId,
                    nearbyUser.clientId,
                    localTransferAmount
                )
                if (transferResult.paymentStatus < 0) {
                    transferErrorLive.value = transferResult.paymentStatusDescription
                } else {
                    transferResultLive.value = transferResult
                }
            } catch (ex: ApiException) {
                transferErrorLive.value = ex.error().message
            }
        }
    }

    /**
     * Keeps collecting for the scope's lifetime. It prefers the default active card, then the
     * first active one; with no active cards the previous selection is kept.
     */
    fun collectCards() {
        scope.launch {
            cardsRepository.observeCards().collect { cardItem ->
                val cards = cardItem.cards
                val activeCards = cards.filter { it.isActive }
                if (activeCards.isNotEmpty()) {
                    selectedCardLive.value = activeCards.firstOrNull { it.defaultCard } ?: activeCards[0]
                }
                cardListLive.value = cards
            }
        }
    }

    fun isShakeActionEnabled(): Boolean = Preferences.isShakeActionEnabled()

    /**
     * Loads transfer data for the selected card and user, then recalculates limits. Without a
     * selected card nothing loads, but loadingLive is still set to false on completion.
     */
    fun startTransferToUser(nearbyUser: NearbyUser) {
        ++nearbyTapCount
        if (nearbyTapCount == 2) {
            countdownJob?.cancel()
            timeoutEvent.call()
        }

        scope.launch {
            val cardValue = selectedCardLive.value ?: return@launch
            loadingLive.value = true
            selectedUserLive.value = nearbyUser
            val users = transferRepository.fetchTransferData(
                cardValue.accountId,
                nearbyUser.clientId
            )
            transferData = users
            recalculateLimits()
        }.invokeOnCompletion { loadingLive.value = false }
    }

    /**
     * Clears a raised premiumRequestEvent so the screen can ask again on the next blocked
     * transfer.
     */
    fun setTransferAmount(amount: BigDecimal?, fetchBalance: Boolean = false) {
        transferAmount = amount
        recalculateLimits()
        if (fetchBalance) balanceRefreshEvent.call()
        if (premiumRequestEvent.value == true) {
            premiumRequestEvent.value = false
        }
    }

    /**
     * With transfer data, the limits are the narrower of the send and receive limits; without it,
     * the card's own limits apply. The maximum is then capped by the card balance: sendMax
     * 5,000,000, receiveMax 2,000,000 and balance 1,500,000 give 1,500,000. MILLIARD100 is used
     * only when sendMaxLimit is null.
     */
    fun recalculateLimits() {
        val cardValue = selectedCardLive.value ?: return
        var maxLimit: BigDecimal? = null
        if (transferData != null) {
            maxLimit = transferData?.sendMaxLimit?.min(transferData!!.receiveMaxLimit)
        } else {
            maxLimit = cardValue.sendMaxLimit ?: MoneyConstants.BALANCE_MAX
        }

        var minLimit: BigDecimal = BigDecimal.ZERO
        if (transferData != null) {
            minLimit = transferData?.sendMinLimit?.max(transferData!!.receiveMinLimit) ?: BigDecimal.ZERO
        } else {
            minLimit = cardValue.sendMinLimit.max(cardValue.receiveMinLimit)
        }

        var maxSenderLimit: BigDecimal? = null
        if (maxLimit != null) {
            maxSenderLimit = maxLimit.min(cardValue.balance ?: MoneyConstants.BALANCE_MAX)
        } else {
            maxSenderLimit = transferData?.MILLIARD100
        }

        transferLimits = TransferLimit(minLimit, maxSenderLimit, transferData?.percent)
        val data = transferData
        if (data != null) {
            computeTransferPreview(data)
        } else {
            updateCanTransfer()
        }
    }

    /**
     * Requires transferLimits to be set; recalculateLimits sets it just before calling here.
     * Commission is percent times amount, truncated to 2 decimals, then divided by PERCENT_BASE at
     * scale 100. Percent 1.5 on 200000 gives 300000.00 / PERCENT_BASE.
     */
    fun computeTransferPreview(data: ClickRadarTransferData) {
        val amount = transferAmount ?: BigDecimal.ZERO
        val premiumAmountLimit = data.premiumLimit ?: BigDecimal.ZERO

        val isPremium = isPremiumUser() && amount <= premiumAmountLimit

        val percent = data.getActualPercent(isPremium)
        val commission = percent.multiply(transferAmount ?: BigDecimal.ZERO)
            .setScale(2, RoundingMode.DOWN)
            .divide(MoneyConstants.PERCENT_BASE, 100, RoundingMode.HALF_EVEN)

        val isPremiumLimit = isPremiumUser() && amount <= premiumAmountLimit
        val cashbackPercent = if (isPremiumLimit) {
            data.premiumPercent ?: BigDecimal.ZERO
        } else {
            data.cashbackPercent ?: BigDecimal.ZERO
        }

        // Cashback is computed like commission, but uses the premium percent when the amount is
        // within premiumLimit and the cashback percent otherwise.
        val cashbackAmount = cashbackPercent.multiply(transferAmount ?: BigDecimal.ZERO)
            .setScale(2, RoundingMode.DOWN)
            .divide(MoneyConstants.PERCENT_BASE, 100, RoundingMode.HALF_EVEN)

        val total = (transferAmount ?: BigDecimal.ZERO).add(commission)
        val breakdown = TransferSummaryItem(commission, cashbackAmount, total)
        // (percent + 100) × minLimit, scaled like commission. Percent 1 with minLimit 1000 gives
        // 101000.00 / PERCENT_BASE, and this value must not exceed maxLimit for a transfer to be
        // allowed.
        val upperLimit = (percent.add(BigDecimal("100")) * (transferLimits!!.minLimit ?: BigDecimal.ZERO))
        maxTransferLimit = upperLimit
            .setScale(2, RoundingMode.DOWN)
            .divide(MoneyConstants.PERCENT_BASE, 100, RoundingMode.HALF_EVEN)

        canTransfer = (transferAmount ?: BigDecimal.ZERO) >= transferLimits?.minLimit &&
                (transferAmount ?: BigDecimal.ZERO) <= transferLimits?.maxLimit &&
                (maxTransferLimit ?: BigDecimal.ZERO) <= transferLimits?.maxLimit &&
                breakdown.cashbackAmount <= transferLimits?.maxLimit

        // True only when an amount was entered and fails the limits, so an empty field shows no
        // limit error.
        limitValidLive.value = !canTransfer && transferAmount != null
        canSendLive.value = canTransfer
        previewRefreshEvent.call()
        transferPreviewLive.value = breakdown
    }

    // The premium flag is read, but every user is currently treated as premium.
    fun isPremiumUser(): Boolean {
        Preferences.UserDetail.isPremium()
        return true
    }

    /**
     * Keeps scanningLive true while running. An empty message holds it for 3 s; a non-empty one is
     * posted and the flag drops at once.
     */
    fun showErrorMessage(message: String?) {
        scope.launch {
            scanningLive.value = true
            if (message.isNullOrEmpty()) {
                delay(3000)
            } else {
                errorMessageLive.value = message
            }
        }.invokeOnCompletion { scanningLive.value = false }
    }

    /**
     * Restarting cancels the previous timer. After 45 s, scanCompleteEvent fires only if no users
     * have been published.
     */
    fun startScanTimeout() {
        scanTimeoutJob?.cancel()
        scanTimeoutJob = scope.launch {
            delay(45000)
            if (nearbyUsers.isNullOrEmpty()) {
                scanCompleteEvent.call()
            }
        }
    }

    /**
     * Uses the selected card, the selected user and the amount. If any is missing it returns
     * without raising sendingState, although the completion handler still sets it to false.
     */
    fun sendPayment() {
        scope.launch {
            try {
                val cardId = selectedCardLive.value?.accountId
                val clientId = selectedUserLive.value?.clientId
                val amount = transferAmount

                if (cardId == null || clientId == null || amount == null) {
                    return@launch
                }

                sendingState.value = true
                val transferResult = transferRepository.sendTransfer(cardId, clientId, amount)
                if (transferResult.paymentStatus < 0) {
                    transferErrorLive.value = transferResult.paymentStatusDescription
                } else {
                    transferResultLive.value = transferResult
                }
            } catch (ex: ApiException) {
                transferErrorLive.value = ex.error().message
            }
        }.invokeOnCompletion {
            sendingState.value = false
        }
    }

    fun onUserSelected(user: NearbyUser) {
        nearbyTapEvent.call()
        startTransferToUser(user)
    }
}
