// The view properties of layout fragment_payment_card_picker that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_payment_card_picker.view

import uz.click.evo.R

val android.view.View.llButtomBtns: android.widget.LinearLayout
    get() = findViewById(R.id.llButtomBtns)

val android.view.View.rvCards: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvCards)
