// The view properties of layout fragment_sidesheet_card_picker_filter that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_sidesheet_card_picker_filter.view

import uz.click.evo.R

val android.view.View.btnCancel: android.widget.TextView
    get() = findViewById(R.id.btnCancel)

val android.view.View.rvCards: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvCards)
