// The view properties of layout item_card_transfer that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_card_transfer.view

import uz.click.evo.R

val android.view.View.cvContent: uz.click.evo.utils.views.CardView
    get() = findViewById(R.id.cvContent)

val android.view.View.llEnoughMoney: android.widget.LinearLayout
    get() = findViewById(R.id.llEnoughMoney)
