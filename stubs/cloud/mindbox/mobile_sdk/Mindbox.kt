// Stand-in for Mindbox's entry object (the SDK is not served here): marketing push and analytics
// service. It keeps its configuration and a device UUID, and drops operations (no network); push
// intents are read from the extras a Mindbox push would carry.
package cloud.mindbox.mobile_sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import cloud.mindbox.mobile_sdk.inapp.presentation.InAppCallback
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

object Mindbox {
    private const val EXTRA_URL = "push_url"
    private const val EXTRA_PAYLOAD = "push_payload"

    private var configuration: MindboxConfiguration? = null
    private var pushServices: List<MindboxPushService> = emptyList()
    private var inAppCallback: InAppCallback? = null
    private var deviceUuid: String? = null

    /** The SDK's workers; it has none here, so this makes none and WorkManager uses its default. */
    val workerFactory: WorkerFactory = object : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? = null
    }

    fun initPushServices(context: Context, pushServices: List<MindboxPushService>) {
        this.pushServices = pushServices
    }

    fun init(application: Application, configuration: MindboxConfiguration, pushServices: List<MindboxPushService>) {
        this.configuration = configuration
        this.pushServices = pushServices
        if (deviceUuid == null) deviceUuid = UUID.randomUUID().toString()
    }

    /** Hands the device UUID to the subscriber once it is known and returns the subscription id. */
    fun subscribeDeviceUuid(subscription: (String) -> Unit): String {
        deviceUuid?.let(subscription)
        return UUID.randomUUID().toString()
    }

    fun registerInAppCallback(callback: InAppCallback) {
        inAppCallback = callback
    }

    /** Returns whether the message was a Mindbox push; with no Mindbox server none is. */
    fun handleRemoteMessage(
        appContext: Context,
        remoteMessage: RemoteMessage?,
        channelId: String,
        channelName: String,
        icon: Int,
        sectionClass: Class<out Activity>? = null,
        channelDescription: String? = null,
        bottomBarNavigation: Map<String, Class<out Activity>>? = null,
    ): Boolean = false

    fun getUrlFromPushIntent(intent: Intent?): String? = intent?.getStringExtra(EXTRA_URL)

    fun getPayloadFromPushIntent(intent: Intent?): String? = intent?.getStringExtra(EXTRA_PAYLOAD)

    fun onPushReceived(context: Context, uniqKey: String) = Unit

    fun onPushClicked(context: Context, intent: Intent): Boolean = intent.hasExtra(EXTRA_URL)

    fun updatePushToken(context: Context, firebaseToken: String, pushServices: MindboxPushService) = Unit

    fun onNewIntent(intent: Intent?) = Unit

    fun executeAsyncOperation(context: Context, operation: String, operationBody: Any) = Unit
}
