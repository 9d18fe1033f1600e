/*
 * Acts as a pass-through screen that inspects the launching intent's extras, starts one of three
 * destinations and then finishes itself. The Launcher builders reuse TransferMessageActivity's
 * intent factories and retarget them here, so both activities read the same extra keys. onCreate
 * checks isPhoneRequest first, then shouldOpenRoute, and otherwise forwards everything unchanged.
 * When the new P2P flow flag is off, both checks return false, so every launch is forwarded to
 * TransferMessageActivity.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.screens.transfer.p2p.P2pTransferNavRoute
import uz.myid.android.sdk.CardSource
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.TransferMessageActivityBase
import uz.myid.android.sdk.P2pTransferRouteKt

@AndroidEntryPoint
class TransferMessageWrapperActivity : TransferMessageActivityBase() {

    companion object Launcher {

        /** Opens the chat a notification names by its id; onCreate reads it back as CHAT_FROM_NOTIFY. */
        fun createIntent(activity: Activity, chatFromNotify: String): Intent =
            Intent(activity, TransferMessageWrapperActivity::class.java).putExtra("CHAT_FROM_NOTIFY", chatFromNotify)

        fun createForMessage(activity: Activity, message: String?): Intent {
            return TransferMessageActivity.createForMessage(activity, message).applyClass(activity)
        }

        fun createForChat(
            activity: Activity,
            chat: TransferChat,
            message: String? = null,
            amount: String? = null,
        ): Intent {
            return TransferMessageActivity.createForChat(activity, chat, message, amount)
                .applyClass(activity)
        }

        fun createForChatWithAccount(
            activity: Activity,
            chat: TransferChat,
            message: String?,
            amount: String?,
            accountId: Long?,
        ): Intent {
            return TransferMessageActivity.createForChatWithAccount(activity, chat, message, amount, accountId)
                .applyClass(activity)
        }

        fun createForAmount(activity: Activity, amount: BigDecimal?, chat: TransferChat?): Intent {
            return TransferMessageActivity.createForAmount(activity, amount, chat)
                .applyClass(activity)
        }

        /**
         * setClass swaps only the target component and keeps the extras built by
         * TransferMessageActivity's factory. The same intent is changed and returned.
         */
        fun Intent.applyClass(activity: Activity): Intent {
            setClass(activity, TransferMessageWrapperActivity::class.java)
            return this
        }
    }

    @javax.inject.Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first because Hilt injects featureFlagsChecker during super.onCreate, and both
        // routing checks read it.
        super.onCreate(savedInstanceState)
        // The id arrives as a string and is parsed to a Long, so "42" becomes 42L while "abc"
        // becomes null.
        val chatIdFromNotify = (intent?.extras?.get("CHAT_FROM_NOTIFY") as? String)?.toLongOrNull()
        // The typed getSerializableExtra overload exists only from API 33, so older devices use
        // the deprecated cast.
        val chat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("CHAT", TransferChat::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("CHAT") as? TransferChat
        }
        // Opens the request history, the new P2P transfer screen or the regular transfer screen
        val intent = when {
            // Order matters. A phone money request also fails shouldOpenRoute because
            // REQUEST_MONEY is present, so it must be matched here before the fallback.
            isPhoneRequest(chat) -> createHistoryIntent()
            shouldOpenRoute(chatIdFromNotify, chat) -> ComposeNavigator.createP2pTransferIntent(
                this,
                data = buildRoute(chatIdFromNotify, chat)
            )
            else -> createTransferIntent()
        }
        startActivity(
            intent
        )
        // Finishing keeps this screen off the back stack once the chosen screen has started.
        finish()
    }

    /**
     * For example, with the flag on, a VISA chat and no debt or request extras, this returns
     * false. With no chat but a notification id, chat?.type is null, which differs from both VISA
     * and SELF, so it returns true.
     */
    fun shouldOpenRoute(chatIdFromNotify: Long?, chat: TransferChat?): Boolean {
        if (!featureFlagsChecker.isNewP2pTransferFlowEnabled()) return false
        if (chatIdFromNotify == null && chat == null) return false
        val hasSpecicalFlow = intent.hasExtra("DEBT_ID") ||
                intent.hasExtra("DEBT_REPAY") ||
                isRequestMoney()
        if (hasSpecicalFlow) return false
        return if (isFromDebtNew()) {
            // When FROM_DEBT_NEW is set, only phone chats qualify, and a null chat gives false.
            chat?.type == CardSource.PHONE
        } else {
            chat?.type != CardSource.VISA && chat?.type != CardSource.SELF
        }
    }

    fun isPhoneRequest(chat: TransferChat?): Boolean {
        if (!featureFlagsChecker.isNewP2pTransferFlowEnabled()) return false
        if (!isRequestMoney()) return false
        return chat?.type == CardSource.PHONE
    }

    fun isRequestMoney(): Boolean {
        return intent.hasExtra("REQUEST_MONEY")
    }

    fun isFromDebtNew(): Boolean {
        return intent.hasExtra("FROM_DEBT_NEW")
    }

    fun buildRoute(chatIdFromNotify: Long?, chat: TransferChat?): P2pTransferNavRoute {
        // The extras are read lazily, only when the values are first used while building the
        // route.
        val amountArg by lazy {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable("AMOUNT", BigDecimal::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable("AMOUNT") as? BigDecimal
            }
        }
        val accountIdArg by lazy { intent.extras?.get("ACCOUNT_ID") as? Long }
        // The notification id takes priority over the chat's own id.
        val chatId = chatIdFromNotify ?: chat?.chatId
        val cardHashNumber by lazy { intent.extras?.get("EXTRA_CARD_HASH_NUMBER") as? String }
        val cardNumber by lazy { intent.extras?.get("EXTRA_CARD_NUMBER") as? String }
        val searchText by lazy { intent.extras?.get("SEARCH_TEXT") as? String }
        // An explicit card hash extra wins; otherwise the chat's hash is used, or an empty string
        // when there is no chat.
        val cardHashNumberReal = cardHashNumber ?: chat?.cardNumberHash.orEmpty()
        val cardNumberReal = cardNumber ?: ""
        val searchTextReal = searchText ?: ""
        // The amount is passed as plain text, so 1E+3 becomes "1000", and a missing amount becomes
        // "".
        return P2pTransferRouteKt.createP2pTransferRoute(
            chat,
            chatId,
            cardHashNumberReal,
            cardNumberReal,
            searchTextReal,
            amountArg?.toPlainString().orEmpty(),
            accountIdArg,
            isFromDebtNew()
        )
    }

    fun createHistoryIntent(): Intent {
        val base = createTransferIntent()
        // The forwarded extras include REQUEST_MONEY, so it is removed and replaced with the
        // history-only markers.
        base.removeExtra("REQUEST_MONEY")
        base.putExtra("HISTORY_ONLY", true)
        base.putExtra("REQUEST_FUNDS_ENTRY", true)
        return base
    }

    fun createTransferIntent(): Intent {
        val intent = Intent(this, TransferMessageActivity::class.java)
        // All of this activity's extras are copied, so the target reads the same keys that the
        // Launcher builders set.
        this.intent.extras?.let(intent::putExtras)
        // The launch flags are carried over, so the target starts the same way this activity was
        // asked to.
        intent.flags = this.intent.flags
        return intent
    }
}
