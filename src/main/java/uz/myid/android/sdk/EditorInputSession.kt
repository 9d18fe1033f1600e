/*
 * Connects a View's text field state to the platform input method. configure stores the value,
 * options, handlers and bridges, and createInputConnection builds a TextInputConnection from them
 * and tracks it weakly. onStateChanged pushes new state to every live connection. It then reports
 * only a selection change, starts a batch, or syncs the connections. Edit commands and IME actions
 * from connections go to the handlers from the latest configure and are dropped before it, so
 * configure should run before the IME asks for a connection.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

internal class EditorInputSession(
    private val view: View,
    editCommandsCallback: (List<EditCommand>) -> Unit,
    private val updateListener: TextInputListener
) : PlatformTextInput {

    /**
     * Starts as empty text with a zero selection until configure or onStateChanged replaces it.
     */
    private var textState: TextFieldValue = TextFieldValue("", TextRange.Zero)
    private var imeOptions: ImeOptions = ImeOptions.Default
    /**
     * The no-op default means edit commands arriving before configure are ignored.
     */
    private var onEditCommands: (List<EditCommand>) -> Unit = ::ignoreEditCommands

    private var onImeAction: (ImeAction) -> Unit = ::ignoreImeAction

    /**
     * The controller receives the constructor's callback, not the onEditCommands that configure
     * sets.
     */
    private val editController = TextEditController(editCommandsCallback, updateListener)

    private var cursorRect: Rect? = null

    private fun ignoreEditCommands(ignore: List<EditCommand>) {
    }

    private fun ignoreImeAction(ignore: ImeAction) {
    }

    private var textFieldBridge: TextFieldState? = null
    private var editStateBridge: TextFieldManager? = null
    private var viewConfiguration: Styling? = null

    /**
     * Weak references let connections the IME drops be collected. Cleared entries stay in the list
     * until setListener removes them and are skipped when state is pushed.
     */
    internal val connections = arrayListOf<WeakReference<TextInputConnection>>()

    /**
     * Built only on first access. NONE mode takes no lock, so it must be touched from a single
     * thread.
     */
    private val inputConnectionLazy = lazyWithMode(LazyThreadSafetyMode.NONE) {
        BaseInputConnection(view, /* fullEditor = */ false)
    }

    internal val inputConnection: BaseInputConnection by inputConnectionLazy

    override fun createInputConnection(outAttrs: EditorInfo): TextInputConnection {
        // This runs before ImeFlags.applyTo, so any fields the flags set are not overwritten.
        EditorInfoHelper.setEditorInfo(
            outAttrs,
            textState.text,
            textState.selection,
            imeOptions
        )

        ImeFlags.applyTo(outAttrs)

        return TextInputConnection(
            textState,
            object : InputCallback {
                // Reads onEditCommands at call time, so a later configure reroutes connections
                // that already exist.
                override fun submitList(editCommands: List<EditCommand>) {
                    onEditCommands(editCommands)
                }

                override fun onSelect(ime: Int) {
                    onImeAction(ImeAction.fromIndex(ime))
                }

                override fun setOptions(
                    isComposing: Boolean,
                    inReadonly: Boolean,
                    skipRequest: Boolean,
                    closeConnection: Boolean,
                    moveSelection: Boolean,
                    updateEventMask: Boolean
                ) {
                    editController.applyOptions(
                        isComposing,
                        inReadonly,
                        skipRequest,
                        closeConnection,
                        moveSelection,
                        updateEventMask
                    )
                }

                override fun onKeyEvent(keyEvent: KeyEvent) {
                    inputConnection.sendKeyEvent(keyEvent)
                }

                // Drops the closed connection from the tracked list.
                override fun setListener(listener: TextInputConnection) {
                    // Compares by equality and removes only the first match.
                    for (i in 0 until connections.size) {
                        if (connections[i].get() == listener) {
                            connections.removeAt(i)
                            return
                        }
                    }
                }
            },
            imeOptions.autoCorrect,
            textFieldBridge,
            editStateBridge,
            viewConfiguration
        ).also {
            connections.add(WeakReference(it))
        }
    }

    fun setCursorRect(rect: FloatRect) {
        // Rounds each edge to whole pixels; for example, a left of 10.5 becomes 11 and 10.4
        // becomes 10.
        cursorRect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
        // Asks the view to scroll to the cursor only while no connection is tracked. It passes a
        // copy so cursorRect is not changed by the call.
        if (connections.isEmpty()) {
            cursorRect?.let {
                view.requestRectangleOnScreen(Rect(it))
            }
        }
    }

    /**
     * Starts a batch on updateListener; onStateChanged calls this when the text changed, or when
     * the composition changed with the same selection.
     */
    fun notifyRequestHide() {
        updateListener.beginBatch()
    }

    fun configure(
        newValue: TextFieldValue,
        newFieldSource: FieldSource?,
        imeOptions: ImeOptions,
        onEditCommands: (List<EditCommand>) -> Unit,
        onImeAction: (ImeAction) -> Unit
    ) {
        textState = newValue
        this.imeOptions = imeOptions
        this.onEditCommands = onEditCommands
        this.onImeAction = onImeAction
        // A null source clears all three bridges, which the next createInputConnection then passes
        // as null.
        textFieldBridge = newFieldSource?.textFieldBridge
        editStateBridge = newFieldSource?.editStateBridge
        viewConfiguration = newFieldSource?.viewConfiguration
    }

    fun onStateChanged(
        oldState: TextFieldValue?,
        newState: TextFieldValue
    ) {
        // Compares against the stored state before it is overwritten, not against oldState.
        val selectionChanged = textState.selection != newState.selection
        val compositionChanged = textState.composition != newState.composition
        textState = newState
        for (i in 0..connections.lastIndex) {
            val value = connections[i].get()
            value?.updateState(textState)
        }

        // The controller is reset on every state change, before the branch is chosen.
        editController.reset()
        when {
            (oldState == newState) -> {
                if (selectionChanged || compositionChanged) {
                    // Reached only when oldState equals newState. A missing composition is
                    // reported as -1, so a caret at 3 with no composition sends (3, 3, -1, -1).
                    updateListener.updateSelection(
                        newState.selection.start,
                        newState.selection.end,
                        newState.composition?.start ?: -1,
                        newState.composition?.end ?: -1
                    )
                }
            }

            (oldState != null && (oldState.text != newState.text ||
                    (oldState.selection == newState.selection &&
                            oldState.composition != newState.composition))) -> {
                notifyRequestHide()
            }

            else -> {
                // Covers a null oldState, or a change in selection alone; each live connection
                // syncs against the new state.
                for (i in 0..connections.lastIndex) {
                    val value = connections[i].get()
                    value?.sync(textState, updateListener)
                }
            }
        }
    }

    fun updateMeasurements(
        newState: TextFieldValue,
        offsetMap: OffsetMapping,
        textLayout: TextLayoutResult,
        decorationBox: FloatRect,
        innerHost: FloatRect
    ) {
        // Forwards the layout data unchanged to the edit controller.
        editController.updateMeasurements(
            newState,
            offsetMap,
            textLayout,
            decorationBox,
            innerHost
        )
    }
}
