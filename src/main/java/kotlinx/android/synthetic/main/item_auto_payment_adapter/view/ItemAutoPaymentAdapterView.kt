// The view properties of layout item_auto_payment_adapter that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_auto_payment_adapter.view

import uz.click.evo.R

/**
 * cvContent is a LinearLayout here but a CardView in item_card_transfer.view, so the type a caller
 * gets depends on which package it imports.
 */
val android.view.View.cvContent: android.widget.LinearLayout
    get() = findViewById(R.id.cvContent)

/**
 * Like every property here, this searches the receiver's subtree on each read, so call it on the
 * item's root view.
 */
val android.view.View.ivDelete: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivDelete)

val android.view.View.ivEdit: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivEdit)

val android.view.View.ivIcon: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivIcon)

val android.view.View.ivStatus: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivStatus)

val android.view.View.ivStatusIcon: android.widget.ImageView
    get() = findViewById(R.id.ivStatusIcon)

val android.view.View.llAmount: android.widget.LinearLayout
    get() = findViewById(R.id.llAmount)

/**
 * This is the row's container from the chauthai SwipeRevealLayout library, and the layout must use
 * that class for this id.
 */
val android.view.View.swipeLayout: com.chauthai.swipereveallayout.SwipeRevealLayout
    get() = findViewById(R.id.swipeLayout)

val android.view.View.tvAmount: android.widget.TextView
    get() = findViewById(R.id.tvAmount)

val android.view.View.tvDescription: android.widget.TextView
    get() = findViewById(R.id.tvDescription)

val android.view.View.tvServiceName: android.widget.TextView
    get() = findViewById(R.id.tvServiceName)

val android.view.View.tvServiceValue: android.widget.TextView
    get() = findViewById(R.id.tvServiceValue)

val android.view.View.tvStatusText: android.widget.TextView
    get() = findViewById(R.id.tvStatusText)
