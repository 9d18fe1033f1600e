/*
 * A bottom sheet for renaming a TransferChat that arrives in the arguments under the "KET_CHAT"
 * key. The input starts with the current name, and a text watcher keeps the clear icon and the
 * save button in step with whether the text is empty. It also wipes any text that begins with a
 * space. Saving writes the input back into that same chat object, passes it to
 * ChatNameListener.onNameSaved, hides the keyboard and dismisses. Any dismissal, including one
 * after a save, also reaches the listener's onDismiss.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.entity.TransferChat
import androidx.core.os.bundleOf
import uz.myid.android.sdk.DialogChatNameEditBinding
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.clearText
import uz.myid.android.sdk.focusAndToggleKeyboard
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboardFromView
import uz.myid.android.sdk.missingArgument
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class EditChatUserNameDialog : Hilt_EditChatUserNameDialog<DialogChatNameEditBinding>(DialogChatNameEditBinding::inflate) {

    private var listener: ChatNameListener? = null

    fun setListener(listener: ChatNameListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for every way the dialog closes, so after a save the listener gets onNameSaved
        // first and then onDismiss.
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // chat passed through newInstance()
        val chat = lazy {
            // If the key is absent or holds something other than a TransferChat, the code falls
            // back to missingArgument. The lazy is read at once, so the chat is resolved right
            // here.
            val argument = arguments?.get("KET_CHAT")
            (argument as? TransferChat) ?: missingArgument("KET_CHAT")
        }.value

        // close button listener
        binding.icon.setOnClickListener(::onCloseClick)

        // An empty name leaves the input blank and the clear icon in its layout state.
        if(chat.name.isNotEmpty()) {
            binding.input.setText(chat.name)
            // Moves the caret to the end, e.g. after "Ann" it sits at index 3.
            binding.input.setSelection(chat.name.length)
            binding.iconAction.show()
        }

        // The save button starts disabled for an empty name, so saving requires at least one
        // character.
        binding.button.setEnabledState(chat.name.isNotEmpty())

        // edit text text changed listener
        binding.input.addTextChangedListener(
            object : TextWatcherAdapter() {
                override fun afterTextChanged(editable: Editable?) {
                    editable ?: return
                    // A leading space clears the whole text, e.g. typing " " empties the field.
                    // That clear triggers this watcher again with empty text, which hides the icon
                    // and disables the button.
                    if (editable.startsWith(" ")) {
                        editable.clear()
                        return
                    }

                    // Only emptiness is checked past the first character, so "Ann " or "A B"
                    // enables saving.
                    if (editable.isEmpty()) {
                        binding.iconAction.hide()
                        binding.button.setEnabledState(false)

                    } else {
                        binding.iconAction.show()
                        binding.button.setEnabledState(true)
                    }
                }
            }
        )

        // edit text focus listener
        binding.input.setOnFocusChangeListener(::onFocusChanged)

        //  clear name button listener
        binding.iconAction.setOnClickListener(::onClearClick)

        // save name button listener
        binding.button.setOnClickListener { view -> onSaveClick(chat, view) }

        // The input gets focus and the keyboard opens as soon as the view is set up.
        focusAndToggleKeyboard(binding.input)
    }

    private fun onClearClick(view: View) {
        binding.input.clearText()
        // Either call changes the text, so the watcher hides the clear icon and disables save.
        binding.input.setText("")
    }

    private fun onSaveClick(chat: TransferChat, view: View) {
        // Mutates the chat instance taken from the arguments; the listener receives that same
        // object with its name updated.
        chat.name = binding.input.text.toString()
        listener?.onNameSaved(chat)
        hideKeyboardFromView(view)
        dismiss()
    }

    private fun onFocusChanged(v: View?, hasFocus: Boolean) {
        // The bottom bar's pressed look follows the input's focus, highlighting it while the field
        // is focused.
        binding.bottomBar.isPressed = hasFocus
    }

    private fun onCloseClick(view: View) {
        hideKeyboardFromView(view)
        dismiss()
    }

    interface ChatNameListener {
        fun onNameSaved(chat: TransferChat)
        fun onDismiss()
    }

    companion object {
        fun newInstance(chat: TransferChat) = EditChatUserNameDialog().apply {
            arguments = bundleOf("KET_CHAT" to chat)
        }
    }
}
