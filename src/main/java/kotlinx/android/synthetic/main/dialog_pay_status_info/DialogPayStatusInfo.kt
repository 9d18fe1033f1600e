// The view properties of layout dialog_pay_status_info that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_pay_status_info

import uz.click.evo.R

/**
 * Exposes the views of the payment status dialog layout as extensions on Activity, Fragment and
 * Dialog: back and cancel controls, status icon and texts, amount, transaction parameter, the
 * notification message block and the operations list. Each getter performs findViewById on each
 * read, so repeated reads in a loop or a bind pass walk the hierarchy every time. Store the result
 * in a local when you use it often. The Fragment forms go through requireView and so throw outside
 * the fragment's view lifetime.
 */
val android.app.Activity.btnBackToServices: android.widget.Button
    get() = findViewById(R.id.btnBackToServices)
val androidx.fragment.app.Fragment.btnBackToServices: android.widget.Button
    get() = requireView().findViewById(R.id.btnBackToServices)
val android.app.Dialog.btnBackToServices: android.widget.Button
    get() = findViewById(R.id.btnBackToServices)

/**
 * btnCancel here is a TextView, the same as its declaration in other synthetic packages for the
 * same id. Code that imports two of these packages by name gets an ambiguous reference and must
 * qualify one of them.
 */
val android.app.Activity.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)
val androidx.fragment.app.Fragment.btnCancel: android.widget.TextView
    get() = requireView().findViewById(R.id.btnCancel)
val android.app.Dialog.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)

/**
 * ivBack is typed as AppCompatImageView while ivStatusIcon below is a plain ImageView; the
 * inflated view must match each declared type or the cast fails.
 */
val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)

val android.app.Activity.ivStatusIcon: android.widget.ImageView
    get() = findViewById(R.id.ivStatusIcon)
val androidx.fragment.app.Fragment.ivStatusIcon: android.widget.ImageView
    get() = requireView().findViewById(R.id.ivStatusIcon)
val android.app.Dialog.ivStatusIcon: android.widget.ImageView
    get() = findViewById(R.id.ivStatusIcon)

val android.app.Activity.llNotificationMessage: android.widget.LinearLayout
    get() = findViewById(R.id.llNotificationMessage)
val androidx.fragment.app.Fragment.llNotificationMessage: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llNotificationMessage)
val android.app.Dialog.llNotificationMessage: android.widget.LinearLayout
    get() = findViewById(R.id.llNotificationMessage)

/**
 * rvOperations returns the project's OptionalRecyclerView type, so callers get its members without
 * a further cast.
 */
val android.app.Activity.rvOperations: uz.click.evo.utils.views.OptionalRecyclerView
    get() = findViewById(R.id.rvOperations)
val androidx.fragment.app.Fragment.rvOperations: uz.click.evo.utils.views.OptionalRecyclerView
    get() = requireView().findViewById(R.id.rvOperations)
val android.app.Dialog.rvOperations: uz.click.evo.utils.views.OptionalRecyclerView
    get() = findViewById(R.id.rvOperations)

val android.app.Activity.tvAmount: android.widget.TextView
    get() = findViewById(R.id.tvAmount)
val androidx.fragment.app.Fragment.tvAmount: android.widget.TextView
    get() = requireView().findViewById(R.id.tvAmount)
val android.app.Dialog.tvAmount: android.widget.TextView
    get() = findViewById(R.id.tvAmount)

/**
 * tvNotificationMessage and tvNotificationMessageCenter are separate ids for two distinct
 * TextViews; setting one leaves the other unchanged.
 */
val android.app.Activity.tvNotificationMessage: android.widget.TextView
    get() = findViewById(R.id.tvNotificationMessage)
val androidx.fragment.app.Fragment.tvNotificationMessage: android.widget.TextView
    get() = requireView().findViewById(R.id.tvNotificationMessage)
val android.app.Dialog.tvNotificationMessage: android.widget.TextView
    get() = findViewById(R.id.tvNotificationMessage)

val android.app.Activity.tvNotificationMessageCenter: android.widget.TextView
    get() = findViewById(R.id.tvNotificationMessageCenter)
val androidx.fragment.app.Fragment.tvNotificationMessageCenter: android.widget.TextView
    get() = requireView().findViewById(R.id.tvNotificationMessageCenter)
val android.app.Dialog.tvNotificationMessageCenter: android.widget.TextView
    get() = findViewById(R.id.tvNotificationMessageCenter)

/**
 * tvStatus shares its name and id with the View extension in the transfer-status package, and both
 * cast to TextView.
 */
val android.app.Activity.tvStatus: android.widget.TextView
    get() = findViewById(R.id.tvStatus)
val androidx.fragment.app.Fragment.tvStatus: android.widget.TextView
    get() = requireView().findViewById(R.id.tvStatus)
val android.app.Dialog.tvStatus: android.widget.TextView
    get() = findViewById(R.id.tvStatus)

val android.app.Activity.tvTransactionParam: android.widget.TextView
    get() = findViewById(R.id.tvTransactionParam)
val androidx.fragment.app.Fragment.tvTransactionParam: android.widget.TextView
    get() = requireView().findViewById(R.id.tvTransactionParam)
val android.app.Dialog.tvTransactionParam: android.widget.TextView
    get() = findViewById(R.id.tvTransactionParam)
