// The view properties of layout item_bank_list_adapter that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_bank_list_adapter.view

import uz.click.evo.R

/**
 * ivIcon has the same name in invoice_item.view, item_auto_payment_adapter.view and
 * item_pick_contact.view. Only one of these packages can be star-imported without ambiguity where
 * view.ivIcon is read.
 */
val android.view.View.ivIcon: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivIcon)

val android.view.View.tvAdmissionAmount: android.widget.TextView
    get() = findViewById(R.id.tvAdmissionAmount)

val android.view.View.tvMonthlyAdmission: android.widget.TextView
    get() = findViewById(R.id.tvMonthlyAdmission)

val android.view.View.tvMonthlyTransfer: android.widget.TextView
    get() = findViewById(R.id.tvMonthlyTransfer)

val android.view.View.tvTransferAmount: android.widget.TextView
    get() = findViewById(R.id.tvTransferAmount)
