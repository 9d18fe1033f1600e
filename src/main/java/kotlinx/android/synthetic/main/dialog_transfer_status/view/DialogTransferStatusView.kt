// The view properties of layout dialog_transfer_status that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_transfer_status.view

import uz.click.evo.R

/**
 * View extensions look up the retry and cancel buttons and the status, notification and error
 * texts of an inflated transfer-status layout. Each searches the receiver and its descendants with
 * findViewById at every read, so call them on the inflated root; a missing id throws
 * NullPointerException.
 */
val android.view.View.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)

val android.view.View.btnRetry: android.widget.Button
    get() = findViewById(R.id.btnRetry)

val android.view.View.tvErrorText: android.widget.TextView
    get() = findViewById(R.id.tvErrorText)

val android.view.View.tvNotificationMessage: android.widget.TextView
    get() = findViewById(R.id.tvNotificationMessage)

val android.view.View.tvStatus: android.widget.TextView
    get() = findViewById(R.id.tvStatus)
