/*
 * Turns security callbacks from DispatchReceiver into ApiError values and reports each non-None
 * value through the default crash reporter. Construction launches a collector on the given scope
 * that watches the threat state, then reads and stores the external ID synchronously. start()
 * builds the DispatchReceiver with this instance, registers it and initialises GuardManager. The
 * class also exposes a user message flow, toggles FLAG_SECURE for screenshot control, and forwards
 * resolved package lists to the app list reporter.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * ThreatMonitor — Talsec SDK bilan ishlaydi.
 *
 * Aniqlangan tahdidlar crash hisobotiga yoziladi.
 */
internal class ThreatMonitor(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val externalIdSource: SettingsDataStore,
    private val appListReporter: AppListReporter
) : DispatchReceiver.Callback(), DeviceRegistry {

    /**
     * Starts at ApiError.None, which the init collector skips, so only threats set by callbacks
     * are reported.
     */
    private val threatState = StateFlowFactory.create<ApiError>(ApiError.None)

    private val threatStateFlow: Flow<ApiError> = threatState

    private val userMessage = StateFlowFactory.create("")

    override val userMessageFlow: Flow<String> = userMessage

    private val listState = StateFlowFactory.create(emptyList<Any>())

    /** Tahdid tasnifi va callback funksiyalari */
    lateinit var talsecListener: DispatchReceiver

    /**
     * Tahdid kodini log qilib, tahdidni xatolik sifatida yozib qo'yadi.
     */
    private fun reportThreat(threat: ApiError) {
        crashReporter(ProfileType.DEFAULT).debug(threat.code)
        (crashReporter(ProfileType.DEFAULT)).error(ErrorResponseException(threat))
    }

    init {
        // Runs on the injected scope until that scope is cancelled.
        threatStateFlow
            .onEach { if (it != ApiError.None) reportThreat(it) }
            .launchIn(scope)
        storeExternalId()
    }


    /**
     * External ID ni saqlash
     */
    override fun storeExternalId() {
        // runBlocking holds the calling thread, here the constructor's, until the first external
        // ID is emitted.
        val externalId = runBlocking { externalIdSource.observeExternalId().first() }
        // Null and empty IDs are skipped; the fallback below only satisfies the non-null
        // parameter.
        if (!TextUtils.isEmpty(externalId)) {
            // GuardManager failures are reported and swallowed, so construction itself does not
            // throw from here.
            try {
                GuardManager.setExternalId(appContext, externalId ?: "")
            } catch (error: Throwable) {
                (crashReporter(ProfileType.DEFAULT)).error(
                    IllegalStateException("Talsec storeExternalId failed", error)
                )
            }
        }
    }

    override fun setUserMessage(message: String) {
        // The write happens inside a launched coroutine, so the new message may not be visible
        // immediately after this returns.
        scope.launch {
            userMessage.value = message
        }
    }

    override fun allowScreenshots(activity: Activity) {
        (activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE))
        // setRecentsScreenshotEnabled exists only from API 33, so older devices rely on
        // FLAG_SECURE alone.
        if (Build.VERSION.SDK_INT >= 33) activity.setRecentsScreenshotEnabled(true)
    }

    override fun blockScreenshots(activity: Activity) {
        // Passing the flag as both value and mask sets only that bit and leaves other window flags
        // unchanged.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT >= 33) activity.setRecentsScreenshotEnabled(false)
    }

    override fun onStart() {
        // Each callback maps to one fixed ApiError; onFinish and onClose both yield DeviceBinding,
        // while onSync and onPause change nothing.
        threatState.value = ApiError.IsEmulator
    }

    override fun onFinish() {
        threatState.value = ApiError.DeviceBinding
    }

    override fun onOpen() {
        threatState.value = ApiError.HasRoot
    }

    override fun onClose() {
        threatState.value = ApiError.DeviceBinding
    }

    override fun onStop() {
        threatState.value = ApiError.HasTemper
    }

    override fun onCancel() {
        threatState.value = ApiError.HasDebugger
    }

    override fun onUpdate() {
        threatState.value = ApiError.IsUntrustedSource
    }

    override fun onSync() {}

    override fun onResume() {
        threatState.value = ApiError.HasHook
    }

    override fun onPause() {}

    /**
     * Talsec listener'ini ro'yxatdan o'tkazadi va GuardManager'ni ishga tushiradi.
     */
    override fun start() {
        // If DispatchReceiver construction throws, talsecListener stays uninitialised and reading
        // it throws UninitializedPropertyAccessException; later failures leave it set.
        try {
            val listener = DispatchReceiver(this)
            talsecListener = listener
            (listener).register(appContext)

            GuardManager.init(appContext)
        } catch (error: Throwable) {
            (crashReporter(ProfileType.DEFAULT)).error(IllegalStateException("Talsec native init failed", error))
            return
        }
    }

    override fun onItemsReceived(apps: List<PackageSelection>) {
        // Resolves each selection in order and passes the whole list to the reporter in one call,
        // even when it is empty.
        val packageManager = appContext.packageManager
        val threats =
            apps.map { app -> app.resolve(packageManager) }
        appListReporter.report(threats)
    }
}
