/*
 * Shows one debt in a bottom sheet and lets the user delete, restore, mark it repaid, open a chat
 * about it, or set its return date. newInstance puts the DebtDto in the arguments, and
 * onViewCreated reads it back to decide which actions are visible and to build the amount and
 * days-left captions. Each click goes to a companion function that receives the sheet explicitly.
 * Most actions ask for confirmation in an EvoAlertDialog or open a date picker before reporting
 * the result to actionListener. The sheet then dismisses itself.
 */
package uz.click.evo.ui.debt.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal
import java.util.Calendar
import androidx.core.content.ContextCompat
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.formatDate
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.toBeginDay
import com.app.basemodule.extensions.year
import unnamed.ArgumentFailer
import uz.click.evo.databinding.DialogDebtActionBinding
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.myid.android.sdk.ConfirmationRequest
import uz.myid.android.sdk.DebtDto
import uz.myid.android.sdk.DebtType
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.formatDecimal

class DebtActionBottomSheetDialog :
    Hilt_DebtActionBottomSheetDialog<DialogDebtActionBinding>(DialogDebtActionBinding::inflate) {

    /**
     * This listener is kept only in the instance field. After the fragment is recreated it is null
     * until setActionListener is called again. Every call goes through ?., so actions taken with
     * no listener report nothing.
     */
    private var actionListener: ActionListener? = null

    /**
     * Receives the user's decision about the debt. The sheet does not perform the action itself.
     */
    interface ActionListener {
        /**
         * date is filled only for ConfirmationRequest.SHDEULE, as "yyyy-MM-dd". Delete, restore
         * and mark-repaid calls leave it null.
         */
        fun onClickAction(
            id: Long,
            request: ConfirmationRequest,
            date: String? = null
        )

        /**
         * id receives the debt's chatId, not its debtId. The call is skipped entirely when chatId
         * is null.
         */
        fun onChatClick(id: Long, amount: BigDecimal, debtId: Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the bottom-sheet theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    fun getActionListener() = actionListener
    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Opens a day picker that accepts dates from tomorrow up to 364 days ahead (31449600000 /
     * 86400000). The chosen day is handed on to onDateSelected.
     */
    private fun showDatePicker(debtDto: DebtDto) {
        // This guard stops repeated taps from stacking a second picker while one is still attached
        // under this tag.
        if (childFragmentManager.findFragmentByTag(CustomDatePickerDialogFragment::class.java.name) != null) {
            return
        }

        // Earliest selectable date is tomorrow
        val instance = Calendar.getInstance()
        instance.setTimeInMillis(System.currentTimeMillis() + 86400000L)

        // sheduleDateTime is in seconds. It replaces the default only if it lies after tomorrow,
        // so the preselected day never falls before minDateCustomDate.
        debtDto.sheduleDateTime?.toLong()?.let { sheduleDateTime ->
            sheduleDateTime.times(1000).let {
                if (it > System.currentTimeMillis() + 86400000L)
                    instance.setTimeInMillis(it)
            }
        }

        // Calendar.MONTH is zero-based and the picker takes a 1-based month, so 1 is added here.
        // onDateSelected subtracts it again.
        CustomDatePickerDialogFragment.newInstance(
            year = instance.year(),
            month = instance.get(Calendar.MONTH) + 1,
            day = instance.get(Calendar.DAY_OF_MONTH),
            minDateCustomDate = System.currentTimeMillis() + 86400000L,
            maxDateCustomDate = System.currentTimeMillis() + 31449600000L
        ).apply {
            setOnDateSetListener { year, monthOfYear, dayOfMonth ->
                onDateSelected(instance, debtDto, year, monthOfYear, dayOfMonth)
            }
        }.show(childFragmentManager, CustomDatePickerDialogFragment::class.java.name)
    }

    /**
     * The calendar passed in is the same instance the picker was seeded with, so it is overwritten
     * rather than copied.
     */
    private fun onDateSelected(
        calendar: Calendar,
        debt: DebtDto,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        calendar.set(year, monthOfYear - 1, dayOfMonth)
        calendar.toBeginDay()
        val timeInMillis = calendar.timeInMillis
        // The caption update is posted, so it may run after dismiss() below. setScheduleCaption
        // therefore checks bindingOrNull before touching the view.
        binding.tvScheduleDate.post { setScheduleCaption(this, timeInMillis) }

        // Only the date part of the chosen day is sent; the listener does not receive the
        // time-of-day.
        actionListener?.onClickAction(
            id = debt.debtId,
            request = ConfirmationRequest.SHDEULE,
            date = formatDate(timeInMillis, "yyyy-MM-dd")
        )

        dismiss()
    }

    /**
     * Binds the debt to the views in a fixed order: action visibility, the schedule row, the
     * days-left caption, contact and amount, and finally the click handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or wrongly typed argument ends in the final cast throwing, so DebtDto is required.
        val debtDto: DebtDto by lazy {
            val value = arguments?.get(KEY_DEBET) as? DebtDto
            if (value == null) ArgumentFailer.fail(KEY_DEBET)
            value as DebtDto
        }

        // This resolves a theme attribute into a TypedValue and keeps its data field as the colour
        // for DEBT amounts. If context is null, data stays 0.
        val span = TypedValue()
            .also {
                context?.theme?.resolveAttribute(
                    R.attr.tm_svuga_statusg3,
                    it,
                    true
                )
            }
            .data

        // The first access to debtDto runs the lazy block, so argument validation happens here.
        if (debtDto.isDeleteAble) binding.actionDelete.show()
        else binding.actionDelete.gone()

        if (debtDto.isRestoreAble) binding.actionRestore.show()
        else binding.actionRestore.gone()

        if (debtDto.type == DebtType.DEBT && !debtDto.isClosed) binding.actionChat.show()
        else binding.actionChat.gone()

        if (debtDto.type == DebtType.CREDIT && !debtDto.isClosed) binding.actionMarkRepaid.show()
        else binding.actionMarkRepaid.gone()

        // The schedule row is hidden only when no date is set and the debt cannot be edited. An
        // editable debt without a date shows the "not set" caption, which invites the user to pick
        // one.
        if (debtDto.sheduleDateTime == null && !debtDto.isEditable) binding.llSchedule.gone()
        else {
            if (debtDto.sheduleDateTime == null) {
                binding.tvScheduleDate.text = getString(R.string.debt_schedule_not_set)
            }
            binding.llSchedule.show()
        }

        if (debtDto.isClosed) {
            binding.tvDaysLeft.text = getString(R.string.debt_closed)
        } else {
            // Both the day count and the overdue test measure from the calendar after toBeginDay.
            // Example: a schedule 45 days ahead gives daysLeft 45, then months 1, then "1 months
            // 15 days".
            val instance = Calendar.getInstance()
            instance.toBeginDay()
            val timeInMillis = instance.getTimeInMillis()
            // Whole days left until the scheduled date
            val daysLeft = debtDto.sheduleDateTime?.let {
                ((it * 1000).minus(timeInMillis)) / 86400000L
            }

            if (daysLeft == null)
                binding.tvDaysLeft.hide()
            else if ((debtDto.sheduleDateTime ?: 0L) * 1000 - timeInMillis < 0)
                binding.tvDaysLeft.text = getString(R.string.debt_overdue)
            else if (daysLeft == 0L)
                binding.tvDaysLeft.text = getString(R.string.debt_due_today)
            else {
                // A month is counted as a flat 30 days. A value of 29 days prints days only, while
                // 30 prints "1 months 0 days".
                val months = daysLeft / 30
                val text = if (months == 0L) "$daysLeft ${getString(R.string.debt_days)}"
                else {
                    months.toString() + " ${getString(R.string.debt_months)} " + (daysLeft - 30 * months) + " ${getString(R.string.debt_days)}"
                }
                binding.tvDaysLeft.text = "${getString(R.string.debt_due_in)} $text"
            }
        }

        binding.ivAvatar.setProfile(debtDto.name, debtDto.imageUrl)
        binding.tvName.text = debtDto.name
        binding.tvPhone.text = debtDto.phoneNumber
        // CREDIT amounts are shown red with a minus sign and DEBT amounts in the theme colour with
        // a plus. Any other type leaves the amount empty, so only the currency text is shown.
        val string = when (debtDto.type) {
            DebtType.CREDIT -> {
                binding.tvAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_1))
                "- ${debtDto.amount.formatDecimal()}"
            }

            DebtType.DEBT -> {
                binding.tvAmount.setTextColor(span)
                "+ ${debtDto.amount.formatDecimal()}"
            }

            else -> ""
        }

        binding.tvAmount.text = "$string ${getString(R.string.som)}"
        // The return date is written only when a schedule exists. Otherwise tvReturnDate keeps
        // whatever the layout provides.
        debtDto.sheduleDateTime?.let {
            val it = it.toLong()
            binding.tvReturnDate.text = formatDate(it * 1000, "dd MMMM yyyy")
        }

        // The handlers pass this sheet into the companion functions, which reach actionListener
        // and childFragmentManager through it.
        binding.actionDelete.setOnClickListener {
            showDeleteDialog(this, debtDto, it)
        }

        binding.actionRestore.setOnClickListener {
            showRestoreDialog(this, debtDto, it)
        }

        binding.actionMarkRepaid.setOnClickListener {
            showMarkRepaidDialog(this, debtDto, it)
        }

        binding.actionChat.setOnClickListener {
            onChatClicked(this, debtDto, it)
        }

        binding.llSchedule.setOnClickListener {
            onScheduleClick(debtDto, this, it)
        }
    }

    companion object {

        private val KEY_DEBET = "DEBT"

        /**
         * Asks for confirmation before deleting. Only a "yes" reports DELETE and closes the sheet;
         * the alert cannot be cancelled by tapping outside it.
         */
        fun showDeleteDialog(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: DebtDto,
            view: View
        ) {
            EvoAlertDialog.newInstance(
                title = "",
                subTitle = bottomSheetDialog.getString(R.string.debt_delete_confirmation),
                successButtonText = bottomSheetDialog.getString(R.string.yes),
                errorButtonText = bottomSheetDialog.getString(R.string.no),
                subTitleTextSize = 20f,
                isCancelable = false
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onSuccess() {
                        bottomSheetDialog.actionListener?.onClickAction(
                            debt.debtId,
                            ConfirmationRequest.DELETE
                        )
                        bottomSheetDialog.dismiss()
                    }

                    // Declining sends nothing to the listener and leaves the sheet open.
                    override fun onCancel() = dismiss()
                })
            }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
        }

        /**
         * Follows the same confirm-then-report pattern as showDeleteDialog, but sends
         * MARKASREPAYED.
         */
        fun showMarkRepaidDialog(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: DebtDto,
            view: View
        ) {
            EvoAlertDialog.newInstance(
                title = "",
                subTitle = bottomSheetDialog.getString(R.string.debt_mark_repaid_confirmation),
                successButtonText = bottomSheetDialog.getString(R.string.yes),
                errorButtonText = bottomSheetDialog.getString(R.string.no),
                subTitleTextSize = 20f,
                isCancelable = false
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onSuccess() {
                        bottomSheetDialog.actionListener?.onClickAction(
                            debt.debtId,
                            ConfirmationRequest.MARKASREPAYED
                        )
                        bottomSheetDialog.dismiss()
                    }

                    override fun onCancel() = dismiss()
                })
            }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
        }

        /**
         * Follows the same confirm-then-report pattern as showDeleteDialog, but sends RESTORE.
         */
        fun showRestoreDialog(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: DebtDto,
            view: View
        ) {
            EvoAlertDialog.newInstance(
                title = "",
                subTitle = bottomSheetDialog.getString(R.string.debt_restore_confirmation),
                successButtonText = bottomSheetDialog.getString(R.string.yes),
                errorButtonText = bottomSheetDialog.getString(R.string.no),
                subTitleTextSize = 20f,
                isCancelable = false
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onSuccess() {
                        bottomSheetDialog.actionListener?.onClickAction(
                            debt.debtId,
                            ConfirmationRequest.RESTORE
                        )
                        bottomSheetDialog.dismiss()
                    }

                    override fun onCancel() = dismiss()
                })
            }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
        }

        /**
         * Taps on a debt that is not editable are ignored. With no date set, the picker opens
         * straight away; with a date already set, the user must first confirm the change.
         */
        fun onScheduleClick(
            debt: DebtDto,
            bottomSheetDialog: DebtActionBottomSheetDialog,
            view: View
        ) {
            if (debt.isEditable) {
                if (debt.sheduleDateTime == null) bottomSheetDialog.showDatePicker(debt)
                else {
                    EvoAlertDialog.newInstance(
                        title = "",
                        subTitle = bottomSheetDialog.getString(R.string.debt_reschedule_confirmation),
                        successButtonText = bottomSheetDialog.getString(R.string.yes),
                        errorButtonText = bottomSheetDialog.getString(R.string.no),
                        subTitleTextSize = 20f,
                        isCancelable = false
                    ).apply {
                        // Confirming opens the picker through reschedule. The sheet stays open so
                        // that onDateSelected can report the new date and dismiss it.
                        listener = (object : DialogCallback2 {
                            override fun onSuccess() {
                                reschedule(bottomSheetDialog, debt)
                                dismiss()
                            }

                            override fun onCancel() = dismiss()
                        })
                    }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
                }
            }
        }

        fun onChatClicked(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: DebtDto,
            view: View
        ) {
            // If chatId is null, return leaves onChatClicked entirely, so the sheet is not
            // dismissed either. If the listener is null, the sheet is still dismissed.
            bottomSheetDialog.actionListener?.let {
                it.onChatClick(
                    debt.chatId ?: return,
                    debt.amount,
                    debt.debtId
                )
            }
            bottomSheetDialog.dismiss()
        }

        /**
         * The debt travels in the arguments so that it survives recreation, which means DebtDto must
         * be a type bundleOf accepts.
         */
        fun newInstance(debt: DebtDto) = DebtActionBottomSheetDialog().apply {
            arguments = bundleOf(
                KEY_DEBET to debt,
            )
        }

        /**
         * Rescheduling uses the same picker and reporting path as setting a first date.
         */
        private fun reschedule(bottomSheetDialog: DebtActionBottomSheetDialog, debt: DebtDto) {
            bottomSheetDialog.showDatePicker(debt)
        }

        /**
         * Writes the chosen day into the schedule row when the caption runs while the view still
         * exists.
         */
        private fun setScheduleCaption(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            timeInMillis: Long
        ) {
            // Returns early if the view has already been torn down, for example when the post runs
            // after dismiss().
            bottomSheetDialog.bindingOrNull?.tvScheduleDate ?: return
            bottomSheetDialog.binding.tvScheduleDate.text = formatDate(timeInMillis, "dd MMMM yyyy")
        }
    }
}
