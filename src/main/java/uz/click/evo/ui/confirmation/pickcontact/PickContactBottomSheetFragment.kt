/*
 * Shows a bottom sheet where the user picks a phone contact or types a number for payment
 * confirmation. On open it asks for READ_CONTACTS and, if granted, has PickContactViewModel load
 * the contact list. List taps and the submit button go through the view model, and its
 * selectedContact emission is passed to the activity-scoped PaymentConfirmationViewModel before
 * the sheet closes. The pick button asks for the permission again and then opens the system picker
 * or a settings dialog. The permissionRequested flag decides whether a denial clears the loaded
 * contacts.
 */
package uz.click.evo.ui.confirmation.pickcontact

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.basemodule.utils.PhoneNumberEditTextView
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.min
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.ui.confirmation.PaymentConfirmationViewModel
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DialogPickContactBinding
import uz.myid.android.sdk.LocationPermissionContract
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.PhoneContactPicker
import uz.myid.android.sdk.ScreenCallbacks2
import uz.click.evo.R
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboardFromView
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class PickContactBottomSheetFragment :
    Hilt_PickContactBottomSheetFragment<DialogPickContactBinding>(
        DialogPickContactBinding::inflate
    ) {

    private val pickContactViewModel by viewModels<PickContactViewModel>()
    override val viewModel: PickContactViewModel
        get() = pickContactViewModel

    lateinit var adapter: ContactAdapter
    private val confirmationViewModel by activityViewModels<PaymentConfirmationViewModel>()
    /**
     * Writes the picker result into the phone field and moves the cursor to the end, but only
     * while the activity is not finishing.
     */
    private val contactPickerLauncher = registerForActivityResult(PhoneContactPicker()) {
        binding.etPhone.setPhoneNumber(it)
        if (!requireActivity().isFinishing) {
            binding.etPhone.setSelection(binding.etPhone.text.length)
        }
    }
    /**
     * After returning from settings, the grant is checked again: if READ_CONTACTS is now granted
     * the list reloads, otherwise nothing changes.
     */
    private val settingsLauncher = registerForActivityResult(LocationPermissionContract()) {
        if (PermissionX.isGranted(requireContext(), "android.permission.READ_CONTACTS")) {
            loadContacts()
        }
    }

    /**
     * Set true only by the pick button and reset in onViewCreated; onPermissionDenied reads it to
     * decide whether to clear contacts.
     */
    private var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every global layout pass, so the container height follows the keyboard as it
        // opens and closes.
        view.viewTreeObserver.addOnGlobalLayoutListener(
            ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                // A visible frame smaller than the root by more than 300px means the keyboard is open
                val heightDiff: Int =
                    view.rootView.height - (rect.bottom - rect.top)
                if (heightDiff > 300) {
                    val screenHeight = context?.dpToPx(500) ?: 0
                    val displayHeight = rect.bottom - rect.top
                    // Example: root 2000px with a visible frame of 1200px gives a diff of 800, so
                    // the height becomes min(dpToPx(500), 1200). With no context the height is 0.
                    binding.containerApp.layoutParams.height = min(screenHeight, displayHeight)
                    binding.containerApp.requestLayout()
                } else {
                    binding.containerApp.layoutParams.height =
                        context?.dpToPx(300) ?: ViewGroup.LayoutParams.MATCH_PARENT
                    binding.containerApp.requestLayout()
                }
            })

        // Cleared before the first request so that its denial callbacks reset the contact list.
        permissionRequested = false
        PermissionHelper.requestFromFragment(
            this,
            arrayOf("android.permission.READ_CONTACTS"),
            object : ScreenCallbacks2 {
                override fun onDismiss() {
                    onPermissionDenied()
                }

                override fun onConfirm() {
                    loadContacts()
                }

                // In this first request the onShow callback is treated like a denial, while the
                // pick button shows the settings dialog for it.
                override fun onShow() {
                    onPermissionDenied()
                }
            }
        )

        // Gaining focus runs resetPhoneInput, and losing focus asks the view model to re-check the
        // phone error.
        binding.etPhone.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    resetPhoneInput()
                } else {
                    viewModel.refreshPhoneError()
                }
            }

        binding.etPhone.clearFocus()
        // Posted so it runs after layout; bindingOrNull skips the call if the view was destroyed
        // before the post ran.
        binding.etPhone.post { bindingOrNull?.etPhone?.let { hideKeyboardFromView(it) } }
        binding.etPhone.listener = object : PhoneNumberEditTextView.MaskedTextListener {
            // Passes the displayed text s and the extracted value separately; maskFilled is
            // ignored.
            override fun onMaskedTextChanged(maskFilled: Boolean, extractedValue: String, s: String) {
                viewModel.onPhoneChanged(s, extractedValue)
            }
        }

        binding.close.setOnClickListener {
            dismiss()
        }
        // A true value shows the phone prompt title, and false clears and hides it.
        viewModel.phoneError.observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                binding.title.text = getString(R.string.what_is_your_phone)
                binding.title.show()
            } else {
                binding.title.text = ""
                binding.title.hide()
            }
        }
        viewModel.continueEnabled.observe(viewLifecycleOwner) { loader ->
            if (loader) {
                binding.submit.enable()
            } else {
                binding.submit.disable()
            }
        }
        // Starts disabled until continueEnabled emits.
        binding.submit.disable()
        // Taps only forward to selectContact; closing is handled by the selectedContact observer.
        adapter = ContactAdapter(
            object : ContactAdapter.OnContactClickListener {
                override fun onContactClick(contact: Contact) {
                    viewModel.selectContact(contact)
                }
            }
        )
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = adapter

        binding.pickContact.setOnClickListener {
            // Marked first so that any denial from this request leaves the already loaded contacts
            // in place.
            permissionRequested = true
            PermissionHelper.requestFromFragment(
                this,
                arrayOf("android.permission.READ_CONTACTS"),
                object : ScreenCallbacks2 {
                    override fun onDismiss() {
                        onPermissionDenied()
                    }

                    override fun onConfirm() {
                        launchContactPicker()
                    }

                    override fun onShow() {
                        showSettingsDialog()
                    }
                })
        }

        viewModel.contactsLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        binding.submit.setOnClickListener {
            // Lets the view model choose the default contact; the result also arrives through
            // selectedContact.
            viewModel.selectDefaultContact()
        }

        // Every emission forwards the contact and dismisses, so the sheet closes on the first
        // selection.
        viewModel.selectedContact.observe(viewLifecycleOwner) { contact ->
            confirmationViewModel.setContact(contact)
            dismiss()
        }

        viewModel.emptyState.observe(viewLifecycleOwner) {
            bindEmptyState(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            bindProgressState(it)
        }

        // Replaces the identical close listener set earlier; the behaviour is the same.
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    private fun bindEmptyState(
        it: Boolean
    ) {
        if (it) {
            binding.empty.show()
        } else {
            binding.empty.hide()
        }
    }

    private fun bindProgressState(
        it: Boolean
    ) {
        if (it) {
            binding.progress.show()
        } else {
            binding.progress.hide()
        }
    }

    fun loadContacts() {
        // requireContext throws if the fragment is no longer attached when a permission or
        // settings callback arrives.
        viewModel.loadContacts(requireContext())
    }

    fun resetPhoneInput() {
        // Acts only on an empty field, then moves the cursor to the end unless the activity is
        // finishing.
        if (binding.etPhone.text.isEmpty()) {
            binding.etPhone.setText("")
            if (!requireActivity().isFinishing) {
                binding.etPhone.setSelection(binding.etPhone.text.length)
            }
        }
    }

    fun launchContactPicker() {
        contactPickerLauncher.launch()
    }

    fun onPermissionDenied() {
        // Clears contacts only for denials from the initial request, not from the pick button.
        if (!permissionRequested) {
            viewModel.resetContacts()
        }
    }

    fun showSettingsDialog() {
        val title = getString(R.string.open_settings_title)
        val description = getString(R.string.open_settings_description)
        val dialog = EvoAlertDialog.newInstance(
            title = title,
            subTitle = description,
            successButtonText = getString(R.string.open_settings_present)
        )
        // Confirming launches the settings contract, whose result reloads contacts if granted.
        // Both buttons dismiss the dialog.
        dialog.listener = object : DialogCallback2 {
            override fun onSuccess() {
                settingsLauncher.launch()
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    companion object
}
