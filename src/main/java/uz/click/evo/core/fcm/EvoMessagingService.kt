/*
 * Handles incoming push messages and token changes. handleIntent reads raw extras to remove a home
 * on an access-removed action. onMessageReceived ignores uninstall-tracking messages, parses the
 * rest into an action, hands it to PushMessageController and the application's LiveData, and
 * builds a dialog item for chat, transfer, text and ClickPass actions. Every message that is not
 * ignored also reaches the injected SdkMessagingService. onNewToken re-registers a changed token
 * for registered users and always passes the token to AppsFlyer and that service.
 */
package uz.click.evo.core.fcm

import android.content.Intent
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirstOrNull
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.ui.EvoApplication
import uz.myid.android.sdk.ChatIdProvider
import uz.myid.android.sdk.ClickPassEvent
import uz.myid.android.sdk.HiltMessagingService
import uz.myid.android.sdk.HomeAccessRemovedNotify
import uz.myid.android.sdk.MyHomeRepository
import uz.myid.android.sdk.NotificationItemForDialog
import uz.click.evo.core.fcm.model.NotificationActions
import uz.myid.android.sdk.PushMessageController
import uz.myid.android.sdk.PushMessageParser
import uz.myid.android.sdk.SdkMessagingService
import uz.myid.android.sdk.TextNotify
import uz.myid.android.sdk.TransferIdProvider
import uz.myid.android.sdk.UiEvent

@AndroidEntryPoint
class EvoMessagingService : HiltMessagingService() {
    companion object

    @Inject
    lateinit var authRepository: AuthRepository
    @Inject
    lateinit var settingsStorageLegacy: SettingsStorageLegacy
    @Inject
    lateinit var pushMessageController: PushMessageController
    @Inject
    lateinit var mindboxManager: SdkMessagingService
    @Inject
    lateinit var myHomeRepository: MyHomeRepository

    override fun handleIntent(intent: Intent?) {
        // The default handling runs first. When the action extra matches MY_HOME_ACCESS_REMOVED
        // and a home_id is present, that id is parsed to Long and the home is removed.
        super.handleIntent(intent)
        intent?.extras?.apply {
            this.getString("action")?.let {
                if (it == NotificationActions.MY_HOME_ACCESS_REMOVED.action) {
                    this.getString("home_id")?.toLong()?.let {
                        myHomeRepository.removeHome(it)
                    }
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Returning here means such messages reach neither the parser nor handleRemoteMessage.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) return

        // A null parse result skips the whole block.
        PushMessageParser.INSTANCE.parseAction(remoteMessage.data)?.let { action ->
            pushMessageController.process(action)
            // The older screens (EvoFragment, the invitations, the transfer chat) take the same action from the application.
            EvoApplication.fcmMessages.postValue(action)
            // The when yields a dialog item or null, and only a non-null item is shown and posted
            // for dialogs.
            when (action) {
                is ChatIdProvider, is TransferIdProvider, is TextNotify -> NotificationItemForDialog(
                    action,
                    body = remoteMessage.notification?.body,
                    title = remoteMessage.notification?.title
                )
                is ClickPassEvent -> NotificationItemForDialog(
                    action,
                    body = if (action.paymentStatus == "2") {
                        UiEvent.IndoorPayment(
                            null,
                            null,
                            orderId = "indoor",
                            amount = action.amount
                        ).apply {
                            // Inside apply, eventName and params are the IndoorPayment instance's
                            // own properties.
                            mindboxManager.sendLog(eventName, params)
                        }
                        action.serviceName
                    } else {
                        action.paymentStatusNote
                    }
                )
                else -> null
            }?.let {
                pushMessageController.showNotification(it)
                EvoApplication.fcmForDialogNotification.postValue(it)
            }
            // Checked separately from the dialog step, so this removal does not depend on whether
            // a dialog item was built.
            if (action is HomeAccessRemovedNotify) {
                myHomeRepository.removeHome(action.homeId)
            }
        }

        mindboxManager.handleRemoteMessage(remoteMessage, true)
    }

    override fun onNewToken(token: String) {
        // Registration needs three things: the user is registered, a token is already stored, and
        // the new token differs. For example, a stored "a" with a new "a" is skipped, and so is an
        // empty stored token.
        if (settingsStorageLegacy.userRegistered && !settingsStorageLegacy.fcmToken.isNullOrEmpty()
            && token != settingsStorageLegacy.fcmToken
        ) {
            // This scope is not tied to the service lifecycle. Exceptions are logged, and a
            // failed confirmPhone is not retried.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                try {
                    // awaitFirstOrNull suspends until the first emission or completion; the value
                    // is discarded.
                    authRepository.registerFcmToken(token, settingsStorageLegacy.deviceId, settingsStorageLegacy.phoneNumber)
                        .awaitFirstOrNull()
                } catch (ex: Exception) {
                    Log.e("EvoMessagingService", "Push token registration failed", ex)
                }
            }

        }

        // Runs whether or not registration was started.
        super.onNewToken(token)

        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        mindboxManager.setScreen(token)
    }
}
