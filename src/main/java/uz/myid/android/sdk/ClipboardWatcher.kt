/*
 * Watches the system clipboard for a card number or a 998-prefixed phone number and publishes what
 * it finds through a state flow. The constructor registers the watcher as a clip-change listener,
 * so every clipboard change runs stop(), which parses the clip text. start() marks the clip
 * currently on the clipboard as already seen by saving its timestamp in store. It also moves the
 * last detected value into store and resets the state to None. The id field keeps the value most
 * recently published, so copying the same number again does not publish it a second time.
 */
package uz.myid.android.sdk

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.pref.legacy.WidgetDetailStorageLegacy
import uz.click.evo.utils.cardscan.base.CreditCardUtils
// The watcher's own states (none, a card, a phone), not the transfer history's ClipboardState.
import uz.myid.android.sdk.ClipboardScanState as ClipboardState

internal class ClipboardWatcher(
    context: Context,
    private val store: WidgetDetailStorageLegacy
) : ScanSession, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Holds None, CardNumber or PhoneNumber; the same flow instance is handed out by getState.
     */
    private val state: MutableStateFlow<ClipboardState> =
        MutableStateFlow<ClipboardState>(ClipboardState.None)

    override fun getState(): MutableStateFlow<ClipboardState> = state

    /**
     * Returns true only while nothing has been detected, that is, while the state is None.
     */
    override fun isActive(): Boolean = state.value == ClipboardState.None

    private val clipboardManager = context
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Digits of the last published card or full phone number; an empty string means none is held.
     */
    private var id = ""

    override fun getId(): String = id

    init {
        try {
            // A RuntimeException here is swallowed, and then the state changes only through
            // explicit start() or stop() calls.
            clipboardManager.addPrimaryClipChangedListener(this)
        } catch (_: RuntimeException) {
        }
    }

    override fun start() {
        // stop() compares against this timestamp, so the clip present at start() is never parsed.
        store.lastClipboardCopiedTime = ClipboardUtilsKt.getClipTimestamp(clipboardManager)
        // The previous detection is kept for isUnsupported before id is cleared.
        store.lastClipboardCopiedData = id
        id = ""
        state.update { ClipboardState.None }
    }

    override fun stop() {
        // The clip is unchanged since start(), so the current state is kept.
        if (store.lastClipboardCopiedTime == ClipboardUtilsKt.getClipTimestamp(clipboardManager)) return
        if (!ClipboardUtilsKt.hasClipText(clipboardManager)) return

        val clip = ClipboardUtilsKt.getClipText(clipboardManager) ?: run {
            state.update { ClipboardState.None }
            return
        }

        // Separators are stripped first; for example "+998 (90) 123-45-67" becomes "998901234567".
        val cardOrPhone = clip.replace("[+\\-()_=.,\n ]".toRegex(), "")
        // Anything under 9 characters cannot be a card or a phone number, so the state and id are
        // cleared.
        if (cardOrPhone.isEmpty() || cardOrPhone.length < 9) {
            state.update { ClipboardState.None }
            id = ""
            return
        }

        val cardNumberPattern = Pattern
            .compile("(\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4})|(\\d{16})")

        val phoneNumberPattern = Pattern
            .compile("((^(998)\\d{9})|(\\d{9}))")

        val cardMatcher = cardNumberPattern.matcher(cardOrPhone)
        val phoneMatcher = phoneNumberPattern.matcher(cardOrPhone)

        // Card digits may appear anywhere in the text (find), but a phone number must make up the
        // whole stripped text (matches).
        if (cardMatcher.find()) {
            cardMatcher.group(1)?.let { cardNumber ->
                when {
                    isUnsupported(cardNumber) -> {
                        state.update { ClipboardState.None }
                    }

                    // A card equal to id matches none of the branches, so an unchanged card leaves
                    // the state as it is.
                    cardNumber.isNotEmpty() &&
                        cardNumber != id &&
                        CreditCardUtils.isCreditOrWalletCard(cardNumber) -> {
                        id = cardNumber
                        state.update { ClipboardState.CardNumber(cardNumber) }
                    }

                    cardNumber != id -> {
                        state.update { ClipboardState.None }
                    }
                }
            }
        } else if (phoneMatcher.matches()) {
            phoneMatcher.group()?.let { phone ->
                val fullPhoneNumber = if (phone.length == 9) "998$phone" else phone

                when {
                    isUnsupported(fullPhoneNumber) -> {
                        state.update { ClipboardState.None }
                    }

                    fullPhoneNumber.isNotEmpty() && fullPhoneNumber != id -> {
                        id = fullPhoneNumber
                        state.update { ClipboardState.PhoneNumber(fullPhoneNumber) }
                    }

                    fullPhoneNumber != id -> {
                        state.update { ClipboardState.None }
                    }
                }
            }
        } else {
            id = ""
            state.update { ClipboardState.None }
        }
    }

    /**
     * Only below Android O is a value equal to store.lastClipboardCopiedData ignored.
     */
    fun isUnsupported(value: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O && value == store.lastClipboardCopiedData

    /**
     * Every clipboard change is parsed straight away by stop().
     */
    override fun onPrimaryClipChanged() {
        stop()
    }

    companion object
}
