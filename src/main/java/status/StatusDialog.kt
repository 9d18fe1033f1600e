/*
 * Builds its view in code as a vertical list: the title, one row per info item, a hidden progress
 * bar, the primary button and, when one is given, the secondary button. newInstance stores the
 * state, the texts and the cancelable flag in the arguments, while the info items and the listener
 * live only on the instance. Clicks go to the Listener, and setCompleted decides whether a
 * dismissal reaches Listener.onDismiss.
 */
package status

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dialogs.InfoItems
import enums.StatusType

/**
 * A payment's status: its state, title, the rows under it and one or two buttons, written from its
 * caller (VisaDirectActivity). The primary button checks the status while it is loading and goes
 * home otherwise; the secondary repeats the transfer; the receipt row opens the reports.
 * A dismissal is reported unless the dialog was marked completed.
 */
class StatusDialog : DialogFragment() {

    /**
     * Every method has an empty default, so a caller overrides only the clicks it handles.
     */
    interface Listener {
        fun onHomeClick() {}
        fun onCheckStatusClick() {}
        fun onSupportClick() {}
        fun onReportsClick() {}
        fun onRepeatClick() {}
        fun onDismiss() {}
    }

    private var listener: Listener? = null
    /**
     * The items are kept on the instance, not in the Bundle, so a dialog that the system recreates
     * starts with no items.
     */
    private var infoItems: List<Any> = emptyList()
    private var completed = false
    /**
     * This is null until onCreateView runs, so calling setLoading before then does nothing; the
     * bar starts hidden.
     */
    private var progress: ProgressBar? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setCompleted(isCompleted: Boolean) {
        completed = isCompleted
    }

    fun setLoading(isLoading: Boolean) {
        progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The state is read from the arguments at each access. requireArguments throws
     * IllegalStateException if no arguments were set.
     */
    val state: StatusType
        get() = requireArguments().getSerializable(STATE) as StatusType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        isCancelable = args.getBoolean(CANCELABLE)
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = args.getString(TITLE) })
        // Items become rows in list order. For example, Details with two lines, then some other
        // item, then Receipt, gives two texts, a one-pixel full-width divider and a receipt
        // button.
        for (item in infoItems) {
            when (item) {
                is InfoItems.Details -> item.lines.forEach { line -> root.addView(TextView(context).apply { text = line }) }
                is InfoItems.Receipt -> root.addView(Button(context).apply {
                    text = context.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.receipt)
                    setOnClickListener { listener?.onReportsClick() }
                })
                else -> root.addView(View(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            }
        }
        progress = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progress)
        root.addView(Button(context).apply {
            text = args.getString(PRIMARY)
            setOnClickListener {
                // The state decides at click time: LOADING asks for a status check, and any other
                // state goes home.
                if (state == StatusType.LOADING) listener?.onCheckStatusClick()
                else listener?.onHomeClick()
            }
        })
        // A missing secondary text is stored as null, so the second button appears only when
        // newInstance was given one.
        args.getString(SECONDARY)?.let { secondary ->
            root.addView(Button(context).apply {
                text = secondary
                setOnClickListener { listener?.onRepeatClick() }
            })
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Call setCompleted(true) before dismissing so that a finished flow does not report a
        // dismissal.
        if (!completed) listener?.onDismiss()
    }

    companion object {
        private const val STATE = "STATE"
        private const val TITLE = "TITLE"
        private const val PRIMARY = "PRIMARY"
        private const val SECONDARY = "SECONDARY"
        private const val CANCELABLE = "CANCELABLE"

        fun newInstance(
            state: StatusType,
            title: String?,
            primaryButtonText: String,
            secondaryButtonText: String? = null,
            isCancelable: Boolean,
            infoItems: List<Any>,
        ) = StatusDialog().apply {
            arguments = Bundle().apply {
                putSerializable(STATE, state)
                putString(TITLE, title)
                putString(PRIMARY, primaryButtonText)
                putString(SECONDARY, secondaryButtonText)
                putBoolean(CANCELABLE, isCancelable)
            }
            this.infoItems = infoItems
        }
    }
}
