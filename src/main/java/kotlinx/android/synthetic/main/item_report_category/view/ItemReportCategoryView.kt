// The view properties of layout item_report_category that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_report_category.view

import uz.click.evo.R

val android.view.View.cvPercent: uz.click.evo.utils.views.CircleView
    get() = findViewById(R.id.cvPercent)

val android.view.View.ivCategoryIcon: android.widget.ImageView
    get() = findViewById(R.id.ivCategoryIcon)

val android.view.View.tvAmount: android.widget.TextView
    get() = findViewById(R.id.tvAmount)

val android.view.View.tvName: android.widget.TextView
    get() = findViewById(R.id.tvName)
