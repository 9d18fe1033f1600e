/*
 * Shows the outcome of a payment (success, error, waiting or unknown) in a dialog that the user
 * cannot cancel, using values that getInstance packs into its arguments. onViewCreated reads those
 * arguments and sets the status icon, title and amount text. It also builds a horizontal row of
 * action buttons, chosen by a ButtonOperationListener, and forwards every click to the optional
 * Listener. setButtons must be called before the view is created, or no action buttons appear. A
 * MediaPlayer created with the view plays a sound each time showNotification pops up its animated
 * message, and it is released in onDestroyView.
 */
package uz.click.evo.ui.pay.dialog

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.google.gson.Gson

import kotlinx.android.synthetic.main.dialog_pay_status_info.*

import uz.click.evo.R
import uz.click.evo.ui.pay.adapter.PayStatusButtonsAdapter
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.dialogs.PaymentStatus
import uz.click.evo.utils.views.StartSnapHelper

class PayStatusDialog : DialogFragment() {

    /**
     * Every click handler calls this through a safe call, so without a listener the buttons do
     * nothing.
     */
    var listener: Listener? = null
    /**
     * Read only by getOperations, which returns an empty list while this is still uninitialized.
     */
    private lateinit var buttonsOperation: ButtonOperationListener

    private lateinit var buttonsAdapter: PayStatusButtonsAdapter
    /**
     * Created at the end of onViewCreated, so showNotification and onDestroyView check
     * isInitialized before touching it.
     */
    lateinit var mediaPlayer: MediaPlayer




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Setting window bar colors needs API 21, so older devices keep the theme's default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.run {
                statusBarColor = ResourcesCompat.getColor(
                    resources, R.color.colorBackground, null
                )
                navigationBarColor = ResourcesCompat.getColor(
                    resources, R.color.colorBackground, null
                )
            }
        }
        // Back presses and outside touches do not dismiss the dialog, so the host must close it
        // from one of the Listener callbacks.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_pay_status_info, container, false)
    }

    /**
     * The button list is built once in onViewCreated, so calling this after the view exists does
     * not change the visible buttons.
     */
    fun setButtons(buttonOperationListener: ButtonOperationListener) {
        this.buttonsOperation = buttonOperationListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getDouble returns 0.0 for a missing key, so amount is null only when there are no
        // arguments at all.
        val amount = arguments?.getDouble(AMOUNT)
        val message = arguments?.getString(MESSAGE) ?: ""
        val transactionParams = arguments?.getString(NAME) ?: ""

        // An empty name hides the parameter line instead of leaving a blank gap.
        if (transactionParams.isEmpty()) {
            tvTransactionParam.text = ""
            tvTransactionParam.gone()
        } else {
            tvTransactionParam.text = transactionParams
            tvTransactionParam.show()
        }

        btnBackToServices.show()

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity!!.startActivity(ReportsActivity.accountIntent(activity!!))
                activity!!.finish()
            }
        }

        // MODE holds the enum written as JSON by getInstance. A missing value parses to null and
        // falls into the empty else branch, which leaves the layout's defaults.
        when (Gson().fromJson(arguments?.getString(MODE), PaymentStatus::class.java)) {
            PaymentStatus.SUCCESS -> {
                ivStatusIcon.setImageResource(R.drawable.ic_galochka__1_)
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.successColor))
                tvStatus.text = getString(R.string.myhome_payment_success)

                // The amount is formatted and followed by the currency abbreviation. Because
                // getInstance defaults amount to 0.0, a success dialog shows a zero amount when
                // none was passed.
                if (amount != null) {
                    tvAmount.text = amount.formatDecimals() + " " + getString(R.string.abbr)
                    tvAmount.show()
                }
            }
            PaymentStatus.ERROR -> {
                // An empty server message falls back to the generic error description.
                if (message.isEmpty()) {
                    tvAmount.text = getString(R.string.myhome_payment_error_description)
                } else {
                    tvAmount.text = message
                }
                tvAmount.show()
                ivStatusIcon.setImageResource(R.drawable.ic_status_error)
                tvStatus.text = getString(R.string.myhome_payment_error)
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.errorColor))
            }
            PaymentStatus.LOADING -> {
                tvAmount.text = getString(R.string.myhome_payment_waiting_description)
                tvAmount.show()
                tvStatus.text = getString(R.string.myhome_payment_process)
                ivStatusIcon.setImageResource(R.drawable.ic_status_waiting)
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.waitingColor))
            }
            // The unknown status reuses the waiting color with its own icon and text.
            PaymentStatus.UNKNOWN_STATUS -> {
                tvAmount.text = getString(R.string.some_thing_wrong)
                tvAmount.show()
                tvStatus.text = getString(R.string.ups)
                ivStatusIcon.setImageResource(R.drawable.ic_ups)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.waitingColor
                    )
                )
            }
            else -> {
            }
        }
        // Setup Operations RecyclerView
        rvOperations.run {
            // Buttons scroll horizontally, with a snap helper attached to the same RecyclerView.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            StartSnapHelper().apply {
                attachToRecyclerView(this@run)
            }
        }
        buttonsAdapter = PayStatusButtonsAdapter(requireContext())
        // Turning off change animations stops items from cross-fading when they are updated; the
        // cast is safe-called in case another animator is set.
        val itemAnimators = rvOperations.itemAnimator as? SimpleItemAnimator
        itemAnimators?.supportsChangeAnimations = false

        // Maps each button type to its Listener callback. OPEN_WALLET is handled here even though
        // getOperations never adds that type.
        buttonsAdapter.listener = (object : PayStatusButtonsAdapter.Listener {
            override fun onItemClicked(item: StatusOperationButtonItem, position: Int) {
                when (item.type) {
                    StatusButtonType.ADD_TO_FAVORITE -> listener?.addToFavorite()
                    StatusButtonType.REPEAT -> listener?.repeatPay()
                    StatusButtonType.OPEN_WALLET -> listener?.openClickWallet()
                    StatusButtonType.SUPPORT -> listener?.supportHelp()
                    else -> {}
                }
            }
        })
        rvOperations.adapter = buttonsAdapter
        // The items are assigned once, after the adapter is attached.
        buttonsAdapter.items = getOperations()

        // btnCancel is labelled as continue, and both it and ivBack report onClickContinue.
        btnCancel.setText(R.string.continue_text)
        btnBackToServices.text = getString(R.string.to_home_page)

        btnBackToServices.setOnClickListener {
            listener?.onClickToHome()
        }
        btnCancel.setOnClickListener {
            listener?.onClickContinue()
        }
        ivBack.setOnClickListener {
            listener?.onClickContinue()
        }

        // Sound played when a notification is shown
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.bliq2)
        // Full volume on both the left and right channels.
        mediaPlayer.setVolume(1f, 1f)
    }

    /**
     * The player is released before the view is torn down. The isInitialized check covers views
     * destroyed before onViewCreated finished.
     */
    override fun onDestroyView() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        super.onDestroyView()
    }

    /**
     * Buttons are added in a fixed order: favorite, repeat, support. Each is added only when its
     * ButtonOperationListener method returns true, and openWallet is never consulted.
     */
    private fun getOperations(): ArrayList<StatusOperationButtonItem> {
        val list = arrayListOf<StatusOperationButtonItem>()
        if (!::buttonsOperation.isInitialized) return list
        if (buttonsOperation.addToFavorite()) {
            list.add(
                StatusOperationButtonItem(
                    resIcon = R.drawable.ic_favorite,
                    resText = R.string.add_to_favorites,
                    type = StatusButtonType.ADD_TO_FAVORITE
                )
            )
        }
        if (buttonsOperation.repeatPay()) {
            list.add(
                StatusOperationButtonItem(
                    resIcon = R.drawable.ic_repeat_reports,
                    resText = R.string.reports_repeat_payments,
                    type = StatusButtonType.REPEAT
                )
            )
        }
        if (buttonsOperation.supportHelp()) {
            list.add(
                StatusOperationButtonItem(
                    resIcon = R.drawable.ic_report_a_bug,
                    resText = R.string.support,
                    type = StatusButtonType.SUPPORT
                )
            )
        }
        return list
    }

    /**
     * Rewinds to the start so the sound plays in full each time, even if a previous play has not
     * finished.
     */
    fun showNotification(text: String) {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }

        val textMessage = text
        // Text after the first colon is drawn bold in yellow in both message views. For example,
        // "Paid: 5000" has its colon at index 4, so " 5000" is highlighted.
        if (text.contains(":")) {
            val index = text.indexOf(':')
            // A colon at the very start or at the very end leaves nothing to highlight, so the
            // plain text is shown instead.
            if (index > 0 && text.length > index + 1) {
                val subText = text.substring(index + 1)
                StyleTextUtils.boldSubSeqAndColorList(
                    text,
                    listOf(subText),
                    R.color.yellow_ffd,
                    tvNotificationMessage
                )
                StyleTextUtils.boldSubSeqAndColorList(
                    text,
                    listOf(subText),
                    R.color.yellow_ffd,
                    tvNotificationMessageCenter
                )
            } else {
                tvNotificationMessage.text = textMessage
                tvNotificationMessageCenter.text = textMessage
            }
        } else {
            tvNotificationMessage.text = textMessage
            tvNotificationMessageCenter.text = textMessage
        }

        llNotificationMessage.show()
        llNotificationMessage.apply {
            // Resetting scale and alpha makes every call replay the pop-in animation from nothing.
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
        }

        // Grows and fades in over 250 ms after an 80 ms delay, overshooting slightly past full
        // size before settling.
        llNotificationMessage
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(80)
            .setDuration(250)
            .setInterpolator(OvershootInterpolator(1f))
            .start()
    }

    /**
     * Actions the host screen performs in response to taps in this dialog.
     */
    interface Listener {

        fun openClickWallet()

        fun addToFavorite()

        fun repeatPay()

        fun supportHelp()

        fun onClickContinue()

        fun onClickToHome()

        fun onDismiss()
    }

    /**
     * Every method defaults to true, so implementers override only the buttons they want to hide.
     */
    interface ButtonOperationListener {
        fun openWallet(): Boolean = true

        fun addToFavorite(): Boolean = true

        fun repeatPay(): Boolean = true

        fun supportHelp(): Boolean = true
    }

    companion object {
        val MODE = "MODE"
        const val NAME = "NAME"
        const val STATUS_MESSAGE = "STATUS_MESSAGE"
        const val MESSAGE = "MESSAGE"
        const val AMOUNT = "AMOUNT"

        /**
         * Mode is stored as a Gson JSON string so that onViewCreated can parse it back with the
         * same library.
         */
        fun getInstance(
            mode: PaymentStatus,
            name: String = "",
            message: String = "",
            statusMessage: String = "",
            amount: Double = 0.0,

            ): PayStatusDialog {
            val bundle = Bundle().apply {
                putString(MODE, Gson().toJson(mode))
                putString(NAME, name)
                putString(MESSAGE, message)
                putString(STATUS_MESSAGE, statusMessage)
                putDouble(AMOUNT, amount)
            }

            return PayStatusDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Makes the dialog use the transparent dialog style defined in resources.
     */
    override fun getTheme(): Int = R.style.TransparentDialog

}
