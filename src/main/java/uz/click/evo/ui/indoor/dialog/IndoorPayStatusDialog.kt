/*
 * Shows the outcome of an indoor payment as a non-cancelable full-screen dialog with a status
 * icon, colored status text and a horizontal row of action buttons. getInstance packs the status
 * as Gson JSON, together with the messages and the amount, into the fragment arguments.
 * onViewCreated reads the status back, styles the header, and asks the ButtonOperationListener
 * which buttons to build. Button taps and the back icon are forwarded to the optional Listener. A
 * MediaPlayer is created with each view and released in onDestroyView.
 */
package uz.click.evo.ui.indoor.dialog

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import uz.click.evo.R
import uz.click.evo.ui.pay.adapter.PayStatusButtonsAdapter
import uz.click.evo.ui.pay.dialog.StatusButtonType
import uz.click.evo.ui.pay.dialog.StatusOperationButtonItem
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.utils.dialogs.PaymentStatus
import uz.click.evo.utils.views.OptionalRecyclerView
import uz.click.evo.utils.views.StartSnapHelper

class IndoorPayStatusDialog : DialogFragment() {
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaPlayer: MediaPlayer
    private lateinit var buttonsAdapter: PayStatusButtonsAdapter

    /**
     * Every forward goes through a safe call, so taps do nothing while this is null.
     */
    var listener: Listener? = null
    /**
     * Set through setButtons. getOperations checks isInitialized before reading it, so the dialog
     * still works when it was never set.
     */
    private lateinit var buttonsOperation: ButtonOperationListener

    companion object {
        /**
         * Keys for the arguments bundle written by getInstance and read back in onViewCreated.
         */
        const val AMOUNT = "AMOUNT"
        const val MESSAGE = "MESSAGE"
        const val STATUS_MESSAGE = "STATUS_MESSAGE"
        val MODE = "MODE"

        /**
         * Arguments are used instead of constructor parameters so the values survive fragment
         * recreation. The status is stored as a Gson JSON string and parsed again with fromJson.
         * If the optional values are left out, the messages are empty strings and the amount is
         * 0.0.
         */
        fun getInstance(
            mode: PaymentStatus,
            message: String = "",
            statusMessage: String = "",
            amount: Double = 0.00
        ): IndoorPayStatusDialog {
            val bundle: Bundle = Bundle()
            val gson: Gson = Gson()
            bundle.putString(MODE, gson.toJson(mode))
            bundle.putString(MESSAGE, message)
            bundle.putString(STATUS_MESSAGE, statusMessage)
            bundle.putDouble(AMOUNT, amount)
            val dialog: IndoorPayStatusDialog = IndoorPayStatusDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setStatusBarColor and setNavigationBarColor exist only from API 21, so older devices
        // keep the theme's bar colors.
        if (Build.VERSION.SDK_INT >= 21) {
            this.dialog?.window?.setStatusBarColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorBackground,
                    null
                )
            )
            this.dialog?.window?.setNavigationBarColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorBackground,
                    null
                )
            )
        }
        // Back presses and outside touches can't close the dialog. The user leaves through ivBack,
        // which only reports onClickContinue to the listener.
        this.isCancelable = false
        return inflater.inflate(R.layout.dialog_indoor_pay_status_info, container, false)
    }

    /**
     * Must be called before onViewCreated. The button list is built once there, and a later call
     * doesn't rebuild it.
     */
    fun setButtons(buttonOperationListener: ButtonOperationListener) {
        this.buttonsOperation = buttonOperationListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amount: Double? = arguments?.getDouble(AMOUNT)
        val message: String = arguments?.getString(MESSAGE) ?: ""
        val clickableMoneyHistory: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val activity = this@IndoorPayStatusDialog.activity!!
                activity.startActivity(ReportsActivity.accountIntent(activity))
                activity.finish()
            }
        }
        val gson: Gson = Gson()
        // Gson returns null for a missing MODE string. The let below is then skipped, and the icon
        // and text stay as inflated.
        val modePayment: PaymentStatus? = gson.fromJson(
            arguments?.getString(MODE),
            PaymentStatus::class.java
        )
        // Each branch sets the icon, the status string and the text color. UNKNOWN_STATUS shares
        // waitingColor with LOADING. Any other PaymentStatus value leaves the layout untouched.
        modePayment?.let { mode ->
            when (mode) {
                PaymentStatus.SUCCESS -> {
                    requireView().findViewById<ImageView>(R.id.ivStatusIcon)
                        .setImageResource(R.drawable.ic_galochka__1_)
                    requireView().findViewById<TextView>(R.id.tvStatus)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.successColor
                            )
                        )
                    requireView().findViewById<TextView>(R.id.tvStatus).text =
                        getString(R.string.myhome_payment_success)
                }
                PaymentStatus.LOADING -> {
                    requireView().findViewById<TextView>(R.id.tvStatus).text =
                        getString(R.string.myhome_payment_process)
                    requireView().findViewById<ImageView>(R.id.ivStatusIcon)
                        .setImageResource(R.drawable.ic_status_waiting)
                    requireView().findViewById<TextView>(R.id.tvStatus)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.waitingColor
                            )
                        )
                }
                PaymentStatus.ERROR -> {
                    requireView().findViewById<ImageView>(R.id.ivStatusIcon)
                        .setImageResource(R.drawable.ic_status_error)
                    requireView().findViewById<TextView>(R.id.tvStatus).text =
                        getString(R.string.myhome_payment_error)
                    requireView().findViewById<TextView>(R.id.tvStatus)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.errorColor
                            )
                        )
                }
                PaymentStatus.UNKNOWN_STATUS -> {
                    requireView().findViewById<TextView>(R.id.tvStatus).text =
                        getString(R.string.ups)
                    requireView().findViewById<ImageView>(R.id.ivStatusIcon)
                        .setImageResource(R.drawable.ic_ups)
                    requireView().findViewById<TextView>(R.id.tvStatus)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.waitingColor
                            )
                        )
                }
                else -> {
                }
            }
        }
        // A horizontal list whose snap helper settles on item starts, so a partly scrolled row of
        // buttons lines up when it stops.
        val rvOperations = requireView().findViewById<OptionalRecyclerView>(R.id.rvOperations)
        rvOperations.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        StartSnapHelper().attachToRecyclerView(rvOperations)
        buttonsAdapter = PayStatusButtonsAdapter(requireContext())
        (rvOperations.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Maps each button type to the matching Listener callback. Types without a branch are
        // ignored.
        buttonsAdapter.listener = (object : PayStatusButtonsAdapter.Listener {
            override fun onItemClicked(item: StatusOperationButtonItem, position: Int) {
                when (item.type) {
                    StatusButtonType.ADD_TO_FAVORITE -> {
                        this@IndoorPayStatusDialog.listener?.addToFavorite()
                    }

                    StatusButtonType.REPEAT -> {
                        this@IndoorPayStatusDialog.listener?.repeatPay()
                    }

                    StatusButtonType.OPEN_WALLET -> {
                        this@IndoorPayStatusDialog.listener?.openClickWallet()
                    }

                    StatusButtonType.SUPPORT -> {
                        this@IndoorPayStatusDialog.listener?.supportHelp()
                    }

                    else -> {
                    }
                }
            }
        })
        rvOperations.adapter = buttonsAdapter
        // Assigned after the adapter is attached, so the list is bound to rvOperations when it
        // arrives.
        buttonsAdapter.items = this.getOperations()
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            listener?.onClickContinue()
        }
        // A new player per view pairs with the release in onDestroyView. Volume 1f is full volume
        // on both channels.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.bliq2)
        mediaPlayer.setVolume(1f, 1f)
    }

    override fun onDestroyView() {
        // The guard avoids an exception when the view is destroyed before onViewCreated reached
        // the player creation.
        if (this::mediaPlayer.isInitialized) mediaPlayer.release()
        super.onDestroyView()
    }

    /**
     * Buttons are added in a fixed order (favorite, repeat, support), each only when its predicate
     * returns true. With the interface defaults all three appear. An implementation returning
     * false from repeatPay yields favorite, then support.
     */
    private fun getOperations(): ArrayList<StatusOperationButtonItem> {
        val items: ArrayList<StatusOperationButtonItem> = ArrayList()
        // No buttons until setButtons() has been called
        if (!this::buttonsOperation.isInitialized) return items

        if (buttonsOperation.addToFavorite()) {
            items.add(
                StatusOperationButtonItem(
                    R.drawable.ic_favorite,
                    R.string.add_to_favorites,
                    StatusButtonType.ADD_TO_FAVORITE
                )
            )
        }
        if (buttonsOperation.repeatPay()) {
            items.add(
                StatusOperationButtonItem(
                    R.drawable.ic_repeat_reports,
                    R.string.reports_repeat_payments,
                    StatusButtonType.REPEAT
                )
            )
        }
        if (buttonsOperation.supportHelp()) {
            items.add(
                StatusOperationButtonItem(
                    R.drawable.ic_report_a_bug,
                    R.string.support,
                    StatusButtonType.SUPPORT
                )
            )
        }
        return items
    }

    /**
     * Supplies TransparentDialog as the style DialogFragment uses when it builds the dialog.
     */
    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    /**
     * Predicates that decide which action buttons are offered. Each returns true unless
     * overridden, so an implementer only overrides the ones to hide.
     */
    interface ButtonOperationListener {
        fun addToFavorite(): Boolean = true
        fun repeatPay(): Boolean = true
        fun openWallet(): Boolean = true
        fun supportHelp(): Boolean = true
    }

    /**
     * Callbacks for the host. The button handler calls the first four methods, and the back icon
     * calls onClickContinue.
     */
    interface Listener {
        fun addToFavorite()
        fun repeatPay()
        fun openClickWallet()
        fun supportHelp()
        fun onClickContinue()
        fun onClickToHome()
        fun onDismiss()
    }
}
