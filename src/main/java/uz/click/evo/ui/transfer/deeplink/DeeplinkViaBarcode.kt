package uz.click.evo.ui.transfer.deeplink

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.myid.android.sdk.ActivityDeeplinkBinding
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.BarcodeQrResult
import uz.myid.android.sdk.BaseInjectActivity
import uz.myid.android.sdk.DeepLinkHelper
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.FailureHandler
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.PaymentRouter
import uz.myid.android.sdk.TransferQrViewModel

class DeeplinkViaBarcode : BaseInjectActivity<ActivityDeeplinkBinding>(ActivityDeeplinkBinding::inflate) {
    override val viewModel: TransferQrViewModel by viewModels()
    companion object {
        private val SCANNABLE_ACTIONS = listOf(
            NfcAdapter.ACTION_TAG_DISCOVERED,
            NfcAdapter.ACTION_TECH_DISCOVERED,
            NfcAdapter.ACTION_NDEF_DISCOVERED,
            Intent.ACTION_VIEW,
        )
        private val VERIFICATION_PATHS = listOf("/app/verification")
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(AppColors.background)
        viewModel.resetPin()
        // Without the chat extra the main router replaces this screen, but the observers below are
        // still registered.
        if (!intent.hasExtra("CHAT_FROM_DEEPLINK")) {
            openMainRouter()
        } else {
            val deepLink by lazy {
                intent?.extras?.get("CHAT_FROM_DEEPLINK") as? String
            }

            // A missing or non-String extra fails and returns early, so none of the observers
            // below get registered.
            val link = if (deepLink == null) {
                FailureHandler.fail()
                return
            } else {
                Uri.parse(deepLink)
            }
            // Non-content links go to barcode validation as raw text. Content uris are resolved to
            // a single "data1" value, which may be null.
            if (!DeepLinkNavigator.isContentUri(link)) {
                viewModel.validateBarcode(deepLink.toString())
            } else {
                val contacts = queryDataColumn(link)
                viewModel.loadTransferChat(contacts)
            }
        }
        viewModel.loadingLiveData.observe(this) { showErrorAndClose(it) }
        viewModel.chatLiveData.observe(this) { openChatMessage(it) }
        viewModel.hasChatsLiveData.observe(this) { openTransferHistory(it) }
        viewModel.barcodeResultLiveData.observe(this) { showDialog(it) }
    }

    // Reads the "data1" column of the first row the content uri points to
    fun queryDataColumn(uri: Uri): String? {
        // Returns null when the uri has no authority, no provider resolves for it, or the provider
        // belongs to this app.
        val authority = uri.authority ?: return null
        val provider = packageManager.resolveContentProvider(authority, 0)
        if (provider == null || provider.packageName == packageName) {
            return null
        }
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToNext()) {
                // If there is no "data1" column, getColumnIndex gives -1. The resulting exception
                // is swallowed and null is returned.
                val value = cursor.getString(cursor.getColumnIndex("data1"))
                return value
            }
        } catch (e: Exception) {
            // Ignore
        } finally {
            // Runs on every path, including the early return with a value.
            cursor?.close()
        }
        return null
    }

    fun openMainRouter() {
        startActivity(Intent(this, MainRouterActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK leaves the main router as the only activity in a fresh
            // task.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }


    /**
     * Returning false means the link was handed off elsewhere and this screen's content is not
     * built. Returning true builds it normally.
     */
    override fun shouldCreateContent(savedInstanceState: Bundle?): Boolean {

        Logger.tag("deeplink_check").log("${intent.action} - ${intent.data}")
        Log.d("app_deeplink_check", "action :: ${intent.action} -- data :: ${intent.data}")
        // Intents without data, or with an action outside SCANNABLE_ACTIONS, always build content
        // here.
        if (intent.data == null || intent.action !in SCANNABLE_ACTIONS) {
            return true
        }
        val data: Uri = intent.data ?: run {
            FailureHandler.fail()
            return false
        }
        getBackgroundHandlerManager().clear()
        if (viewModel.isSettingEnabled()) {
            if (data.host == "offers.wallet.example") {
                DeepLinkNavigator.subscribeDeepLink(this@DeeplinkViaBarcode, data)
                return false
            } else {
                val navigator = DeepLinkNavigator
                // The pending deep link is cleared before a new one is checked.
                navigator.clearDeepLinkPending()
                val hasDeeplink = navigator.hasIntent(this, data)
                // Verification paths are kept here even when the navigator could open them.
                return if (VERIFICATION_PATHS.contains(data.path)) {
                    true
                } else if (hasDeeplink) {
                    navigator.openUri(this, data)
                    false
                } else {
                    true
                }
            }
        } else if (DeepLinkHelper.canOpenInternal(this, data)) {
            DeepLinkHelper.open(this, data)
            return false
        }
        return true
    }

    private fun showErrorAndClose(error: String?) {
        error?.let {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        finish()
    }

    private fun openChatMessage(chat: TransferChat) {
        val intent = Intent(this, TransferMessageWrapperActivity::class.java).apply {
            putExtra("CHAT", chat)
        }
        this.startActivity(intent)
        finish()
    }

    private fun openTransferHistory(hasChats: Boolean) {
        this.startActivity(TransferHistoryActivity.createIntent(this))
        finish()
    }

    private fun showDialog(result: BarcodeQrResult) {
        PaymentRouter.routeAction(this, result) {
            finishActivity()
        }
    }

    private fun finishActivity() {
       finish()
    }
}
