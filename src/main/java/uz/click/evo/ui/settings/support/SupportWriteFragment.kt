/*
 * Shows the form for writing a support message. It animates a card and the send button into view,
 * fills the message field when payment details arrive, and sends the text as a ticket under the
 * current category. The SupportWriteViewModel is scoped to the hosting activity, so anything else
 * that gets it from that activity works on the same LiveData. The send button is enabled only
 * while the field holds non-blank text, and the loading flag switches it into and out of its
 * progress state. A success event opens a dialog whose callbacks end the activity, either by
 * restarting NavigatorActivity in a fresh task or by simply finishing.
 */
package uz.click.evo.ui.settings.support

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.hideKeyBord
import com.app.basemodule.extensions.withDelay
import kotlinx.android.synthetic.main.fragment_write_to_support.view.*
import uz.click.evo.R
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.settings.support.dialog.WriteSendToSupportDialog
import uz.click.evo.utils.AfterTextChangedListener
import android.content.Intent

class SupportWriteFragment : Fragment() {
    private lateinit var viewModel: SupportWriteViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Using the activity as the owner keeps this view model alive across fragment view
        // recreation.
        viewModel = ViewModelProvider(requireActivity()).get(SupportWriteViewModel::class.java)
        return inflater.inflate(R.layout.fragment_write_to_support, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start state for the entrance animation
        requireView().backgroundCard.alpha = 0f
        // The card starts at 90% size and grows to full size. The button starts 20px to the right
        // and slides back to 0.
        requireView().backgroundCard.scaleX = 0.9f
        requireView().backgroundCard.scaleY = 0.9f
        requireView().etReason.requestFocus()
        requireView().btnSend.translationX = 20f
        requireView().btnSend.alpha = 0f
        // The block runs 300 ms later. By then the fragment may have been removed, and requireView
        // would throw, so the next line bails out.
        withDelay(this, 300) {
            if (!isAdded) return@withDelay
            requireView().backgroundCard?.animate()?.apply {
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                duration = 300
            }?.start()
            requireView().btnSend?.animate()?.apply {
                alpha(1f)
                translationX(0f)
                // The button starts 150 ms after the card, so the card animates from 0 to 300 ms
                // and the button from 150 to 450 ms.
                startDelay = 150
                duration = 300
            }?.start()
        }

        viewModel.apply {
            currentSupportCategory.observe(viewLifecycleOwner) {
                requireView().tvSupportCategory.text = it.name
            }
            paymentDetails.observe(viewLifecycleOwner) { list ->
                currentSupportCategory.postValue(TicketDto("PAY", getString(R.string.pay),
                    R.drawable.ic_payment_support))
                // Each detail goes on its own line. For example, ["A","B"] becomes "A\nB\n", which
                // has length 4, and the cursor is placed at index 4, the end.
                val sb = StringBuilder()
                list.forEach {
                    sb.append(it).append("\n")
                }
                requireView().etReason.setText(sb)
                requireView().etReason.setSelection(sb.length)
            }
            loadingSupport.observe(viewLifecycleOwner) {
                if (it) requireView().btnSend.showLoading() else requireView().btnSend.hideLoading()
            }
            finishActivity.observe(this@SupportWriteFragment) {
                WriteSendToSupportDialog().also { dialog ->
                    dialog.listener = object : WriteSendToSupportDialog.Listener {
                        override fun toHomePage() {
                            val intent = Intent(
                                requireContext(),
                                NavigatorActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                            startActivity(intent)
                            activity?.finish()
                        }

                        override fun onDismiss() {
                            activity?.finish()
                        }

                    }
                }.show(childFragmentManager, WriteSendToSupportDialog::class.java.name)
            }
        }
        // Setting text fires the watcher below, so text pre-filled from payment details enables
        // the button at once.
        requireView().btnSend.disable()
        requireView().etReason.addTextChangedListener(object : AfterTextChangedListener() {
            override fun afterTextChanged(editable: Editable?) {
                val txt = requireView().etReason.text.toString()
                // Whitespace-only text keeps the button disabled, but the text that gets sent is
                // not trimmed.
                if (txt.trim().isNotEmpty()) {
                    requireView().btnSend.enable()
                } else {
                    requireView().btnSend.disable()
                }
            }
        })
        requireView().btnSend.setOnClickListener {
            // If no category has been set yet, the tap does nothing.
            viewModel.currentSupportCategory.value?.let {
                viewModel.addTicket(it.type, "ANDROID_60000220", requireView().etReason.text.toString())
            }
        }
    }

    /**
     * Plays the exit in two chained steps. The button fades and slides out over 200 ms, then the
     * card fades and shrinks to 95% over another 200 ms. Only after that are the keyboard hidden
     * and the activity finished.
     */
    fun closeSelf() {
        requireView().btnSend?.animate()?.apply {
            alpha(0f)
            translationX(20f)
            duration = 200
            withEndAction {
                requireView().backgroundCard?.animate()?.apply {
                    alpha(0f)
                    scaleX(0.95f)
                    scaleY(0.95f)
                    duration = 200
                    withEndAction {
                        requireView().etReason?.hideKeyBord()
                        activity?.finish()
                    }
                }?.start()
            }
        }?.start()
    }

}
