package uz.click.evo.ui.debt.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal
import java.util.Calendar
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.myid.android.sdk.eck
import uz.myid.android.sdk.ge3
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.hp6
import uz.myid.android.sdk.i86
import uz.myid.android.sdk.nt6
import uz.myid.android.sdk.oqh
import uz.myid.android.sdk.pm7
import uz.myid.android.sdk.ps6
import uz.myid.android.sdk.qjk
import uz.myid.android.sdk.qqa
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.ugk
import uz.myid.android.sdk.zr6

class DebtActionBottomSheetDialog :
    Hilt_DebtActionBottomSheetDialog<pm7>(pm7::c) {

    private var actionListener: ActionListener? = null

    /**
     * Callbacks for the actions in this sheet. The date is passed only for a schedule request.
     */
    interface ActionListener {
        fun onClickAction(
            id: Long,
            request: zr6,
            date: String? = null
        )

        fun onChatClick(id: Long, amount: BigDecimal, debtId: Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, ugk.c)
    }

    fun getActionListener() = actionListener
    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    private fun showDatePicker(debtDto: ps6) {
        // Repeated taps must not stack a second picker on top of the first.
        if (childFragmentManager.findFragmentByTag(CustomDatePickerDialogFragment::class.java.name) != null) {
            return
        }

        // Earliest selectable date is tomorrow
        val instance = Calendar.getInstance()
        instance.setTimeInMillis(System.currentTimeMillis() + 86400000L)

        // The schedule time is in seconds. A stored date later than tomorrow becomes the initial
        // selection; otherwise the picker opens on tomorrow.
        debtDto.sheduleDateTime?.toLong()?.let { sheduleDateTime ->
            sheduleDateTime.times(1000).let {
                if (it > System.currentTimeMillis() + 86400000L)
                    instance.setTimeInMillis(it)
            }
        }

        CustomDatePickerDialogFragment.newInstance(
            year = hp6.S(instance),
            monthOfYear = hp6.G(instance) + 1,
            dayOfMonth = hp6.a(instance),
            minDate = System.currentTimeMillis() + 86400000L,
            maxDate = System.currentTimeMillis() + 31449600000L
        ).apply {
            setOnDateSetListener { year, monthOfYear, dayOfMonth ->
                onDateSelected(instance, debtDto, year, monthOfYear, dayOfMonth)
            }
        }.show(childFragmentManager, CustomDatePickerDialogFragment::class.java.name)
    }

    private fun onDateSelected(
        calendar: Calendar,
        debt: ps6,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Calendar months are zero-based, while the picker was given and returns one-based months.
        calendar.set(year, monthOfYear - 1, dayOfMonth)
        hp6.J(calendar)
        val timeInMillis = calendar.timeInMillis
        // Posted, while dismiss() follows right away, so the caption may be set after the view is
        // gone; setScheduleCaption checks for that.
        binding.A.post { setScheduleCaption(this, timeInMillis) }

        // The schedule date is reported as yyyy-MM-dd, built from the same calendar shown in the
        // caption.
        actionListener?.onClickAction(
            id = debt.debtId,
            request = zr6.SHDEULE,
            date = qqa.b(timeInMillis, "yyyy-MM-dd")
        )

        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or wrongly typed argument ends in the final cast throwing, so ps6 is required.
        val debtDto: ps6 by lazy {
            val value = arguments?.get(KEY_DEBET) as? ps6
            if (value == null) qjk.a(KEY_DEBET)
            value as ps6
        }

        // The resolved theme value colours DEBT amounts. If context is null, data keeps its
        // default of 0.
        val span = TypedValue()
            .also {
                context?.theme?.resolveAttribute(
                    eck.a,
                    it,
                    true
                )
            }
            .data

        if (debtDto.isDeleteAble) rwq.H(binding.n)
        else rwq.r(binding.n)

        if (debtDto.isRestoreAble) rwq.H(binding.t)
        else rwq.r(binding.t)

        if (debtDto.type == nt6.DEBT && !debtDto.isClosed) rwq.H(binding.s)
        else rwq.r(binding.s)

        if (debtDto.type == nt6.CREDIT && !debtDto.isClosed) rwq.H(binding.j)
        else rwq.r(binding.j)

        // The schedule row is hidden only when there is no date and the debt is not editable. With
        // no date, it shows placeholder text.
        if (debtDto.sheduleDateTime == null && !debtDto.isEditable) rwq.r(binding.q)
        else {
            if (debtDto.sheduleDateTime == null) {
                binding.A.text = getString(ggk.W6)
            }
            rwq.H(binding.q)
        }

        if (debtDto.isClosed) {
            binding.y.text = getString(ggk.J1)
        } else {
            val instance = Calendar.getInstance()
            hp6.J(instance)
            val timeInMillis = instance.getTimeInMillis()
            // Whole days left until the scheduled date
            val daysLeft = debtDto.sheduleDateTime?.let {
                ((it * 1000).minus(timeInMillis)) / 86400000L
            }

            if (daysLeft == null)
                rwq.w(binding.y)
            else if ((debtDto.sheduleDateTime ?: 0L) * 1000 - timeInMillis < 0)
                binding.y.text = getString(ggk.T2)
            else if (daysLeft == 0L)
                binding.y.text = getString(ggk.Z8)
            else {
                // Months count as 30 days each: 45 days shows as 1 month 15 days, and 29 days as
                // 29 days.
                val months = daysLeft / 30
                val text = if (months == 0L) "$daysLeft ${getString(ggk.c2)}"
                else {
                    months.toString() + " ${getString(ggk.d2)} " + (daysLeft - 30 * months) + " ${getString(ggk.c2)}"
                }
                binding.y.text = "${getString(ggk.y4)} $text"
            }
        }

        binding.d.setProfile(debtDto.name, debtDto.imageUrl)
        binding.x.text = debtDto.name
        binding.z.text = ge3.f(debtDto.phoneNumber)
        val string = when (debtDto.type) {
            nt6.CREDIT -> {
                binding.u.setTextColor(i86.d(requireContext(), uck.C0))
                "- ${qqa.h(debtDto.amount)}"
            }

            nt6.DEBT -> {
                binding.u.setTextColor(span)
                "+ ${qqa.h(debtDto.amount)}"
            }

            else -> ""
        }

        binding.u.text = "$string ${getString(ggk.a)}"
        debtDto.sheduleDateTime?.let {
            val it = it.toLong()
            binding.B.text = qqa.b(it * 1000, "dd MMMM yyyy")
        }

        binding.n.setOnClickListener {
            showDeleteDialog(this, debtDto, it)
        }

        binding.t.setOnClickListener {
            showRestoreDialog(this, debtDto, it)
        }

        binding.j.setOnClickListener {
            showMarkRepaidDialog(this, debtDto, it)
        }

        binding.s.setOnClickListener {
            onChatClicked(this, debtDto, it)
        }

        binding.q.setOnClickListener {
            onScheduleClick(debtDto, this, it)
        }
    }

    companion object {

        private val KEY_DEBET = "DEBT"

        fun showDeleteDialog(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: ps6,
            view: View
        ) {
            EvoAlertDialog.newInstance(
                title = "",
                message = bottomSheetDialog.getString(ggk.j2),
                positiveButtonTxt = bottomSheetDialog.getString(ggk.A5),
                negativeButtonTxt = bottomSheetDialog.getString(ggk.xb),
                textSize = 20f,
                cancelable = false
            ).apply {
                setListener(object : oqh {
                    override fun onSuccess() {
                        bottomSheetDialog.actionListener?.onClickAction(
                            debt.debtId,
                            zr6.DELETE
                        )
                        // The sheet is closed only after the listener has been told of the
                        // confirmed action.
                        bottomSheetDialog.dismiss()
                    }

                    // Closes only the alert; the bottom sheet stays open.
                    override fun onCancel() = dismiss()
                })
            }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
        }

        fun showMarkRepaidDialog(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: ps6,
            view: View
        ) {
            EvoAlertDialog.newInstance(
                title = "",
                message = bottomSheetDialog.getString(ggk.Q0),
                positiveButtonTxt = bottomSheetDialog.getString(ggk.A5),
                negativeButtonTxt = bottomSheetDialog.getString(ggk.xb),
                textSize = 20f,
                cancelable = false
            ).apply {
                setListener(object : oqh {
                    override fun onSuccess() {
                        bottomSheetDialog.actionListener?.onClickAction(
                            debt.debtId,
                            zr6.MARKASREPAYED
                        )
                        bottomSheetDialog.dismiss()
                    }

                    override fun onCancel() = dismiss()
                })
            }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
        }

        fun showRestoreDialog(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            debt: ps6,
            view: View
        ) {
            EvoAlertDialog.newInstance(
                title = "",
                message = bottomSheetDialog.getString(ggk.D7),
                positiveButtonTxt = bottomSheetDialog.getString(ggk.A5),
                negativeButtonTxt = bottomSheetDialog.getString(ggk.xb),
                textSize = 20f,
                cancelable = false
            ).apply {
                setListener(object : oqh {
                    override fun onSuccess() {
                        bottomSheetDialog.actionListener?.onClickAction(
                            debt.debtId,
                            zr6.RESTORE
                        )
                        bottomSheetDialog.dismiss()
                    }

                    override fun onCancel() = dismiss()
                })
            }.show(bottomSheetDialog.childFragmentManager, EvoAlertDialog::class.java.name)
        }

        fun onScheduleClick(
            debt: ps6,
            bottomSheetDialog: DebtActionBottomSheetDialog,
            view: View
        ) {
            // Taps on a non-editable debt are ignored, even when the row is visible because a date
            // exists.
            if (debt.isEditable) {
                if (debt.sheduleDateTime == null) bottomSheetDialog.showDatePicker(debt)
                else {
                    EvoAlertDialog.newInstance(
                        title = "",
                        message = bottomSheetDialog.getString(ggk.oa),
                        positiveButtonTxt = bottomSheetDialog.getString(ggk.A5),
                        negativeButtonTxt = bottomSheetDialog.getString(ggk.xb),
                        textSize = 20f,
                        cancelable = false
                    ).apply {
                        setListener(object : oqh {
                            // Only the alert is dismissed here; the bottom sheet stays open
                            // because the date picker is shown in its child fragment manager.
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
            debt: ps6,
            view: View
        ) {
            // Without a chatId this returns from the whole method, so there is no callback and the
            // sheet stays open. With no listener, the sheet still closes.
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
         * The debt travels in the arguments so that it survives recreation, which means ps6 must
         * be a type bundleOf accepts.
         */
        fun newInstance(debt: ps6) = DebtActionBottomSheetDialog().apply {
            arguments = bundleOf(
                KEY_DEBET to debt,
            )
        }

        private fun reschedule(bottomSheetDialog: DebtActionBottomSheetDialog, debt: ps6) {
            bottomSheetDialog.showDatePicker(debt)
        }

        private fun setScheduleCaption(
            bottomSheetDialog: DebtActionBottomSheetDialog,
            timeInMillis: Long
        ) {
            // Returns quietly when the binding is already released, as happens when the posted
            // caption runs after dismiss().
            bottomSheetDialog.bindingOrNull?.A ?: return
            bottomSheetDialog.binding.A.text = qqa.b(timeInMillis)
        }
    }
}
