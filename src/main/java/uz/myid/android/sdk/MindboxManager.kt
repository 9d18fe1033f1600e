/*
 * Connects the app to the Mindbox SDK: it starts the SDK, sends named customer operations, handles
 * push messages and in-app clicks, and records the current user, sign-in state and resumed
 * activity. Two flows from the data stores update the user id and sign-in state, which later
 * operations read. The feature flag is checked on each call, so a disabled flag turns most calls
 * into no-ops. The version check on clickId gates the customer operations. One operation is held
 * until both a device UUID and a language event have arrived, and only that first pair is sent.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import cloud.mindbox.mindbox_firebase.MindboxFirebase
import cloud.mindbox.mobile_sdk.Mindbox
import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.inapp.presentation.InAppCallback
import cloud.mindbox.mobile_sdk.models.operation.CustomFields
import cloud.mindbox.mobile_sdk.models.operation.Ids
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.ui.mainrouter.MainRouterActivity

class MindboxManager(
    private val context: Context,
    private val featureFlags: FeatureFlagsChecker,
    private val sessionStore: UserDetailDataStore,
    private val notificationRepository: NotificationRepository,
    private val authStateSource: SettingsDataStore,
    private val scope: CoroutineScope
) : SdkMessagingService {

    companion object {
        /**
         * Compared in hasMinimumVersion against clickId read as a number.
         */
        private const val MIN_TRACKED_VERSION_CODE: Long = 23000000L
    }

    /**
     * Mirrors authStateSource.userRegistered; an in-app click uses it to choose how a redirect URL
     * is opened.
     */
    private var authorized: Boolean = false
    private var lifecycleRegistered = false
    /**
     * The activity that is resumed now, or null between a pause and the next resume; the in-app
     * callbacks read it.
     */
    private var currentActivity: Activity? = null
    private var deviceUuid = ""
    /**
     * String form of the user id, written by the session observer, setUserId and trackEvent, with
     * the last writer winning; it stays empty until one of them runs, so hasMinimumVersion is
     * false until then.
     */
    private var clickId: String = ""
    /**
     * A replay of one keeps the latest UUID, so a collector that starts late still gets it at
     * once.
     */
    private val deviceUuidFlow = MutableSharedFlow<String>(replay = 1)
    private val deviceUuidState: SharedFlow<String> = deviceUuidFlow
    /**
     * The replay of one holds an event sent by stop() until the combine in startObservers has a
     * device UUID to pair it with.
     */
    private val languageEvents = MutableSharedFlow<String>(replay = 1)

    /**
     * Properties initialize in source order, so the flows declared above already exist here, while
     * lifecycleCallbacks below does not yet; startObservers uses only the former.
     */
    init {
        startObservers()
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        // Each resumed activity replaces the previous one as the target for in-app actions.
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }
        override fun onActivityPaused(activity: Activity) {
            // The check stops a late pause of activity A from clearing B when B was resumed first.
            if (currentActivity == activity) {
                currentActivity = null
            }
        }
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    /**
     * The getter reads the flag on each access, so a changed flag applies to the next call without
     * a restart.
     */
    private val isKillSwitchEnabled: Boolean
        get() = featureFlags.isMindboxSdkEnabled()
    val hasMinimumVersion: Boolean
        get() = clickId.toLongOrNull()?.let { it == 0L || it >= MIN_TRACKED_VERSION_CODE } ?: false

    /**
     * Launches three collectors on scope; the first two only copy store values into fields, and
     * the third sends at most one operation.
     */
    private fun startObservers() {
        sessionStore.userId
            .onEach { id ->
                clickId = id.toString()
            }
            .launchIn(scope)
        authStateSource.userRegistered
            .onEach { isAuthorized ->
                authorized = isAuthorized
            }
            .launchIn(scope)
        // The first pending operation is sent once a device UUID is known.
        combine(deviceUuidUpdates(), languageEvents) { _, operation ->
            if (isKillSwitchEnabled) trackOperation(operation, OperationBody())
        }
            .take(1)
            .launchIn(scope)
    }

    override fun initialize(application: Application) {
        if (!isKillSwitchEnabled) return
        // Any exception ends the block and is logged, which skips the UUID subscription, lifecycle
        // registration and in-app callback below it.
        runCatching {
            val workConfigBuilder = Configuration.Builder()
            val delegatingFactory = DelegatingWorkerFactory()
            delegatingFactory.addFactory(Mindbox.workerFactory)
            workConfigBuilder.setWorkerFactory(delegatingFactory)
            // Push services get the Firebase provider before init, and init creates a customer and
            // receives the same provider list.
            Mindbox.initPushServices(context, listOf(MindboxFirebase))
            Mindbox.init(
                application,
                MindboxConfiguration.Builder(
                    context,
                    "api.maestra.io",
                    "YOUR_MINDBOX_ENDPOINT_ID",
                ).shouldCreateCustomer(true)
                    .build(),
                listOf(MindboxFirebase),
            )
            // The callback may run later; tryEmit does not suspend, so it can be called from
            // inside it, and it feeds the combine in startObservers.
            deviceUuid = Mindbox.subscribeDeviceUuid { uuid ->
                Logger.tag("MindboxManager").info("DeviceUUID: $uuid")
                deviceUuidFlow.tryEmit(uuid)
            }
            // The flag keeps a second initialize from registering the same callbacks twice, which
            // would only duplicate the field updates.
            if (!lifecycleRegistered) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                lifecycleRegistered = true
            }
            registerInAppCallback()
        }.onFailure { error ->
            Logger.tag("MindboxManager").error(error, "Failed to initialize Mindbox")
        }
    }

    fun registerInAppCallback() {
        if (!isKillSwitchEnabled) return
        runCatching {
            Mindbox.registerInAppCallback(object : InAppCallback {
                override fun onInAppClick(id: String?, redirectUrl: String?, payload: String?) {
                    Logger.tag("MindboxManager").debug("onInAppClick id=$id, redirectUrl=$redirectUrl, payload=$payload")
                    runCatching {
                        // This return leaves onInAppClick, as runCatching is inline; clicks with
                        // no resumed activity are dropped.
                        val activity = currentActivity ?: return
                        val baseActivity = activity as? BaseActivity2<*>
                        // Only a non-blank URL shown over a full-screen BaseActivity2 is opened;
                        // in any other case the click is ignored.
                        if (redirectUrl.isNullOrBlank() || baseActivity == null
                            || !baseActivity.isFullScreen()
                        ) return
                        if (authorized) {
                            DeepLinkNavigator.openLink(activity, redirectUrl)
                        } else {
                            DeepLinkHelper.openUrl(activity, redirectUrl)
                        }
                    }
                }

                override fun onInAppDismissed(id: String?) {
                    Logger.tag("MindboxManager").debug("onInAppDismissed id=$id")
                    runCatching {
                        val view = currentActivity?.window?.decorView ?: return
                        // Posting runs clearFocus on the view's message queue after the dismiss,
                        // and currentActivity is read again then, so it may be a different
                        // activity or null.
                        view.post {
                            currentActivity?.currentFocus?.clearFocus()
                        }
                    }
                }
            })
        }.onFailure { error ->
            Logger.tag("MindboxManager").error(error, "Failed to register InApp callback")
        }
    }

    override fun setUserId(id: Long) {
        if (!isKillSwitchEnabled) return
        // clickId is set before the version gate, so it is updated even when the operation is not
        // sent.
        clickId = id.toString()
        if (!hasMinimumVersion) return
        trackOperation(
            "Mobile.Authorization",
            OperationBody(
                customer = CustomerData(
                    ids = Ids(
                        "clickID" to clickId,
                    ),
                ),
            ),
        )
    }

    override fun handleRemoteMessage(message: RemoteMessage, messageWasHandled: Boolean) {
        if (!isKillSwitchEnabled) return
        runCatching {
            // Only a message marked as handled is passed to Mindbox; any other message just
            // reports its id through onPushReceived.
            if (messageWasHandled) {
                Logger.tag("MindboxManager").debug("data: ${message.data}")
                Logger.tag("MindboxManager").debug("Intent: ${message.toIntent().data}")
                // Holds Mindbox's own answer on whether it displayed the push, which decides
                // whether the notification is stored.
                val messageWasHandled: Boolean = Mindbox.handleRemoteMessage(
                    appContext = context,
                    remoteMessage = message,
                    channelId = "click_channel",
                    channelName = "Wallet",
                    icon = NotificationIcons.smallIcon,
                    sectionClass = MainRouterActivity::class.java,
                    channelDescription = "Wallet notification channel",
                    bottomBarNavigation =
                    mapOf("https://app.example/"
                            to MainRouterActivity::class.java)
                )
                if (messageWasHandled) {
                    val payload = Mindbox.getPayloadFromPushIntent(message.toIntent())
                    Logger.tag("MindboxManager").debug("Payload: $payload")
                    // Saving runs on the scope, and a parse or save failure is logged.
                    scope.launch {
                        runCatching {
                            val entity = message.data.toNotificationEntity()
                            notificationRepository.insertNotification(entity)
                        }.onFailure { error ->
                            Logger.tag("MindboxManager").error(error, "Failed to save notification")
                        }
                    }
                }
                Logger.tag("MindboxManager").debug("messageWasHandled: $messageWasHandled")
                return
            }
            // messageId may be null; toString then sends the text "null".
            Mindbox.onPushReceived(context, message.messageId.toString())
        }
    }

    override fun flush() {
        if (!isKillSwitchEnabled) return
        // Sends the operation with an empty body and no version check.
        trackOperation(
            "EnteringOTP",
            OperationBody(),
        )
    }

    override fun trackEvent(userId: Long, language: String) {
        if (!isKillSwitchEnabled) return
        // As in setUserId, clickId is stored even when the version gate then returns.
        clickId = userId.toString()
        if (!hasMinimumVersion) return
        trackOperation(
            "RegisterNewUser",
            OperationBody(
                customer = CustomerData(
                    ids = Ids(
                        "clickID" to clickId,
                    ),
                    customFields = CustomFields(
                        "language" to language,
                    ),
                    subscriptions = arrayListOf(
                        BrandSubscription(
                            pointOfContact = DeliveryChannel.MOBILEPUSH,
                            isSubscribed = true,
                        ),
                    ),
                ),
            ),
        )
    }

    override fun setToken(token: String) {
        // Sends EditCustomer with the token argument placed in the "language" custom field.
        if (!isKillSwitchEnabled || !hasMinimumVersion) return
        trackOperation(
            "EditCustomer",
            OperationBody(
                customer = CustomerData(
                    ids = Ids(
                        "clickID" to clickId,
                    ),
                    customFields = CustomFields(
                        "language" to token,
                    ),
                ),
            ),
        )
    }

    override fun setScreen(screenName: String) {
        if (!isKillSwitchEnabled) return
        runCatching {
            // The screenName argument is passed to Mindbox as the Firebase push token.
            Mindbox.updatePushToken(
                context = context,
                firebaseToken = screenName,
                pushServices = MindboxFirebase,
            )
        }.onFailure { error ->
            Logger.tag("MindboxManager").error(error, "Failed to update push token")
        }
    }

    override fun handleIntent(intent: Intent?) {
        if (!isKillSwitchEnabled) return
        runCatching {
            // Hands the intent to Mindbox; any exception is caught and dropped.
            Mindbox.onNewIntent(intent)
        }
    }

    override fun sendLog(
        logName: String,
        inputData: Map<String, Any?>?
    ) {
        if (!isKillSwitchEnabled || !hasMinimumVersion) return
        runCatching {
            var customer = CustomerData(
                ids = Ids(
                    mapOf("clickID" to clickId),
                ),
            )
            var jsonBody: CustomerAction? = null
            // The flag counts only when the value is an actual Boolean; a missing key or another
            // type gives false.
            val isEmptyBody = inputData?.get(UserInfoKey.EMPTY_BODY.key) as? Boolean ?: false
            // For SuccessID, the name, sex and birthdate move from the action data into the
            // customer record; for example, a sex of "Female" becomes Gender.FEMALE, and any other
            // text leaves gender null.
            if (logName == "SuccessID") {
                val firstName = inputData?.get(UserInfoKey.FIRSTNAME.key) as? String
                val gender = (inputData?.get(UserInfoKey.SEX.key) as? String)?.lowercase()?.let {
                    when (it) {
                        "male" -> Gender.MALE; "female" -> Gender.FEMALE; else -> null
                    }
                }
                val birthdate = inputData?.get(UserInfoKey.BIRTHDATE.key) as? String
                (inputData as MutableMap<String, Any>).remove(UserInfoKey.FIRSTNAME.key)
                inputData.remove(UserInfoKey.SEX.key)
                inputData.remove(UserInfoKey.BIRTHDATE.key)
                customer = CustomerData(
                    firstName = firstName,
                    gender = gender,
                    ids = Ids(
                        mapOf("clickID" to clickId),
                    ),
                    customFields = CustomFields(
                        mapOf(UserInfoKey.BIRTHDATE.key to birthdate),
                    ),
                )
            }
            // An empty-body request sends neither customer nor action data, even for SuccessID.
            val payload = if (isEmptyBody == true) {
                OperationBody()
            } else {
                // An empty or null map sends the customer with no customerAction.
                if (!inputData.isNullOrEmpty()) {
                    jsonBody = CustomerAction(
                        customFields = CustomFields(inputData),
                    )
                }
                OperationBody(
                    customer = customer,
                    customerAction = jsonBody,
                )
            }
            Mindbox.executeAsyncOperation(
                context = context,
                operation = logName,
                operationBody = payload,
            )
        }
    }

    override fun parseIntent(intent: Intent?): Pair<Uri, String?>? {
        if (!isKillSwitchEnabled) return null
        intent ?: return null
        return try {
            // The click is reported before the URL is read; a null URL, a null intent, a disabled
            // flag or any exception gives null.
            Mindbox.onPushClicked(context, intent)
            val url = Mindbox.getUrlFromPushIntent(intent)
            val payload = Mindbox.getPayloadFromPushIntent(intent)
            url?.let { Uri.parse(it) to payload }
        } catch (e: Exception) {
            null
        }
    }

    override fun start() {
        if (!isKillSwitchEnabled || !hasMinimumVersion) return
        // Sends the main screen view operation only when the flag is on and the version check
        // passes.
        trackOperation("appMainScreenView", OperationBody())
    }

    override fun stop() {
        // Not gated by the flag here; the combine in startObservers checks the flag again before
        // it sends. Because of take(1), only the first event that is paired with a UUID becomes an
        // operation.
        scope.launch { languageEvents.emit("LanguageSelection") }
    }

    /**
     * Shared sender for the named operations; a failure is logged with the operation name and is
     * not rethrown.
     */
    private fun trackOperation(operation: String, body: OperationBody) {
        runCatching {
            Mindbox.executeAsyncOperation(
                context = context,
                operation = operation,
                operationBody = body,
            )
        }.onFailure { error ->
            Logger.tag("MindboxManager").error(error, "Mindbox operation '$operation' failed")
        }
    }

    /**
     * Exposes the UUID flow as read-only, so only this class emits into it; startObservers also
     * collects it.
     */
    fun deviceUuidUpdates(): SharedFlow<String> = deviceUuidState
}
