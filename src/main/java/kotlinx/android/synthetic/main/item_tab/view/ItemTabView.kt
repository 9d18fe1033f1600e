// The view properties of layout item_tab that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_tab.view

import uz.click.evo.R

val android.view.View.ivTabIcon: android.widget.ImageView
    get() = findViewById(R.id.ivTabIcon)

val android.view.View.tvTabText: android.widget.TextView
    get() = findViewById(R.id.tvTabText)
