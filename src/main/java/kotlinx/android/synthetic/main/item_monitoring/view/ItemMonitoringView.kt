// The view properties of layout item_monitoring that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_monitoring.view

import uz.click.evo.R

/**
 * ivCardType and ivCardTypeLogo are separate ids, and each read searches the receiver's subtree
 * anew.
 */
val android.view.View.ivCardType: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivCardType)

val android.view.View.ivCardTypeLogo: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivCardTypeLogo)

/**
 * This is AppCompat's SwitchCompat. A plain Switch in the layout under this id would make the read
 * throw ClassCastException.
 */
val android.view.View.swStatus: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.swStatus)

val android.view.View.tvBalance: android.widget.TextView
    get() = findViewById(R.id.tvBalance)

val android.view.View.tvBalancePostfix: android.widget.TextView
    get() = findViewById(R.id.tvBalancePostfix)

val android.view.View.tvCardName: android.widget.TextView
    get() = findViewById(R.id.tvCardName)

val android.view.View.tvCardNumber: android.widget.TextView
    get() = findViewById(R.id.tvCardNumber)

val android.view.View.tvExpirationDate: android.widget.TextView
    get() = findViewById(R.id.tvExpirationDate)
