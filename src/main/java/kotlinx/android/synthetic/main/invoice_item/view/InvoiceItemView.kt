// The view properties of layout invoice_item that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.invoice_item.view

import uz.click.evo.R

/**
 * ivIcon is also declared on View in three other layouts' packages. With more than one of them
 * star-imported, view.ivIcon becomes ambiguous.
 */
val android.view.View.ivIcon: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivIcon)

val android.view.View.llActionButtonsContainer: android.widget.LinearLayout
    get() = findViewById(R.id.llActionButtonsContainer)

val android.view.View.llDetails: android.widget.LinearLayout
    get() = findViewById(R.id.llDetails)

val android.view.View.pbRejectLoading: android.widget.ProgressBar
    get() = findViewById(R.id.pbRejectLoading)

val android.view.View.tvAcceptRequest: android.widget.TextView
    get() = findViewById(R.id.tvAcceptRequest)

/**
 * It has the same name and receiver as tvDate in fragments_details_news.view, so import only one
 * of the two packages per file or use the fully qualified name.
 */
val android.view.View.tvDate: android.widget.TextView
    get() = findViewById(R.id.tvDate)

val android.view.View.tvInvoiceServiceName: android.widget.TextView
    get() = findViewById(R.id.tvInvoiceServiceName)

val android.view.View.tvRejectRequest: android.widget.TextView
    get() = findViewById(R.id.tvRejectRequest)
