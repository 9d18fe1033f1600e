/*
 * Lets the user write or edit a comment on a transfer message, choose from a fixed list of
 * suggestions, and submit it. newInstance packs the message id and starting text into the
 * arguments, and onViewCreated reads them back and hands the id to a ConfirmViewModel scoped to
 * this dialog. Every text change goes through updateSuggestions, which refreshes the length
 * counter, the clear icon and the highlighted suggestion. Submitting calls verifyCode, and the
 * view model's LiveData streams then close the dialog, show an error sheet, toggle the button
 * spinner or ask the activity-scoped TransferMessageViewModel to reload history.
 */
package uz.click.evo.ui.transfer.message.dialog.addcomment

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.transfer.message.dialog.TransferStatusBottomSheetDialog
import uz.myid.android.sdk.ArrayResources
import uz.click.evo.ui.transfer.message.TransferMessageViewModel
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.CommentSuggestion
import uz.myid.android.sdk.CommentSuggestionsAdapter
import uz.myid.android.sdk.ConfirmViewModel
import uz.myid.android.sdk.DialogAddCommentBinding
import uz.myid.android.sdk.DrawableResources
import uz.myid.android.sdk.P2pChatAnalyticsEvent
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.clearText
import uz.myid.android.sdk.hideKeyboardFromView
import uz.myid.android.sdk.ActivityUtils
import uz.myid.android.sdk.showKeyboard
import uz.myid.android.sdk.showOrGone

@AndroidEntryPoint
class AddCommentDialog :
    Hilt_AddCommentDialog<DialogAddCommentBinding>(DialogAddCommentBinding::inflate) {

    /**
     * Lazy so the theme is read only on first use in showStatusSheet, after the fragment is
     * attached; requireActivity would throw before that.
     */
    private val colorAttr: Int by lazy { resolveThemeColor() }

    val transferViewModel by activityViewModels<TransferMessageViewModel>()

    /**
     * Owned by this dialog, so its state lives only as long as the dialog, unlike
     * transferViewModel, which is shared with the activity.
     */
    private val commentViewModel by viewModels<ConfirmViewModel>(
        ownerProducer = { this },
    )
    private lateinit var suggestionsAdapter: CommentSuggestionsAdapter

    /**
     * Filled once in setupSuggestions and compared by exact string equality in updateSuggestions.
     */
    private var suggestions: List<String> = emptyList()
    /**
     * The suggestion equal to the current text, or null; kept so the adapter is rebuilt only when
     * the match changes.
     */
    private var selectedSuggestion: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-String argument falls back to an empty comment; messageId may stay
        // null.
        val comment by lazy { arguments?.get("COMMENT") as? String ?: "" }
        val messageId by lazy { arguments?.get("MESSAGE_ID") as? String }

        commentViewModel.messageId = messageId

        // Must run before the listener and setText below, because updateSuggestions uses the
        // lateinit suggestionsAdapter.
        setupSuggestions()

        binding.addButton.setOnClickListener { onConfirmClick(it) }
        binding.rightIcon.setOnClickListener { onCancelClick(it) }
        binding.leftIcon.setOnClickListener { onEditClick(it) }
        binding.searchInput.addTextChangedListener(afterTextChanged = { editText ->
            onCommentTextChanged(
                editText?.toString().orEmpty()
            )
        })
        // The listener is already attached, so this setText also triggers updateSuggestions; the
        // direct call on the next line then only refreshes the counter, since the match is
        // unchanged.
        binding.searchInput.setText(comment)
        updateSuggestions(comment)
        binding.searchInput.post { moveCursorToEnd() }
        commentViewModel.finished.observe(viewLifecycleOwner) { onDismissRequested(it) }
        commentViewModel.commentError.observe(viewLifecycleOwner) { showResultStatus(it) }
        commentViewModel.success.observe(viewLifecycleOwner) { resetTransferState(it) }
        commentViewModel.loading.observe(viewLifecycleOwner) { updateLoadingState(it) }

        // Waits 300 ms after the view's queue runs before focusing; focusEditText rechecks that
        // the view still exists.
        binding.searchInput.post { ActivityUtils.runDelayed(requireActivity(), 300L) { focusEditText() } }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // bindingOrNull because the view may already be destroyed when the dismiss arrives.
        bindingOrNull?.searchInput?.let { hideKeyboardFromView(it) }
        super.onDismiss(dialog)
    }

    private fun resolveThemeColor(): Int {
        val typedValue = TypedValue()
        requireActivity().theme?.resolveAttribute(
            ColorResIds.colorBackground,
            typedValue,
            true
        )
        return typedValue.data
    }

    private fun focusEditText() {
        // An empty fragment list makes the let result null, which is not false, so focusing still
        // goes ahead.
        when {
            bindingOrNull?.searchInput == null -> return
            // Skip when another fragment is shown in the parent manager
            parentFragmentManager
                .fragments
                .firstOrNull()
                ?.let { it is AddCommentDialog } == false -> return
        }
        binding.headerLayout.isSelected = true
        binding.searchInput.clearFocus()
        binding.searchInput.showKeyboard()
        binding.searchInput.requestFocus()
    }

    private fun onCancelClick(v: View) = dismiss()

    private fun onDismissRequested(it: Boolean) = dismiss()

    private fun showResultStatus(it: String) {
        hideKeyboardFromView(binding.searchInput)
        showStatusSheet(it)
    }

    private fun onEditClick(view: View) {
        binding.searchInput.clearText()
        binding.searchInput.requestFocus()
    }

    /**
     * The flag is ignored: any success emission reloads history, while closing is left to the
     * finished stream.
     */
    private fun resetTransferState(it: Boolean) {
        transferViewModel.reloadHistory()
    }

    private fun updateLoadingState(it: Boolean) {
        if (it) {
            binding.addButton.showLoading()
        } else {
            binding.addButton.hideLoading()
        }
    }

    private fun onConfirmClick(view: View) {
        dispatchEvent(P2pChatAnalyticsEvent.CommentClicked)
        // The typed comment is passed as the code argument; the message id was set on the view
        // model in onViewCreated.
        commentViewModel.verifyCode(code = binding.searchInput.text.toString())
    }

    private fun onCommentTextChanged(it: String) {
        updateSuggestions(it)
    }

    private fun moveCursorToEnd() {
        bindingOrNull?.searchInput?.setSelection(bindingOrNull?.searchInput?.text?.length ?: 0)
    }

    fun setupSuggestions() {
        suggestions = resources.getStringArray(ArrayResources.commentSuggestions).toList()
        suggestionsAdapter = CommentSuggestionsAdapter(object : CommentSuggestionsAdapter.OnItemClickListener {
            override fun onItemClick(op: CommentSuggestion) {
                // setText fires the text watcher, so the tapped suggestion becomes highlighted
                // through updateSuggestions.
                binding.searchInput.setText(op.text)
                binding.searchInput.setSelection(op.text.length)
            }
        })

        suggestionsAdapter.setItems(suggestions.map { CommentSuggestion(it) })
        // Removing the animator keeps the list from animating each time it is rebuilt on a
        // selection change.
        binding.carouselList.itemAnimator = null
        // Lays out suggestions as chips in rows that wrap, aligned to the start.
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }

        binding.carouselList.layoutManager = layoutManager
        binding.carouselList.adapter = suggestionsAdapter
    }

    private fun updateSuggestions(string: String) {
        val binding = bindingOrNull ?: return
        // For example, the text "Hi" passes 2 to the counter string.
        binding.titleText.text = getString(StringResources.commentLengthCounter, string.length)
        binding.leftIcon.showOrGone(string.isNotEmpty())

        // With suggestions "Thanks" and "For lunch", typing "Thanks" highlights it; "Thanks!"
        // yields null, so the list is rebuilt without a highlight, and further typing returns
        // early since null equals null.
        val selectedText = suggestions.firstOrNull { it == string }
        if (selectedText == selectedSuggestion) return
        selectedSuggestion = selectedText

        suggestionsAdapter.setItems(suggestions.map { CommentSuggestion(it, it == selectedText) })
    }

    /**
     * Uses colorAttr, so the theme colour is resolved here on first call.
     */
    fun showStatusSheet(text: String) =
        TransferStatusBottomSheetDialog.newInstance(
            title = getString(StringResources.commentStatusTitle),
            drawable = DrawableResources.statusIcon,
            color = colorAttr,
            subtitle = text,
            actionText = getString(StringResources.statusAction),
        ).show(parentFragmentManager, TransferStatusBottomSheetDialog::class.java.name)

    companion object Factory {

        // The keys must match the ones read in onViewCreated.
        fun newInstance(messageId: String, comment: String) =
            AddCommentDialog().apply {
                arguments = Bundle().apply {
                    putString("MESSAGE_ID", messageId)
                    putString("COMMENT", comment)
                }
            }
    }
}
