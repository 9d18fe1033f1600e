// The view properties of layout item_mycard_loyalty that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_mycard_loyalty.view

import uz.click.evo.R

val android.view.View.cvContent: android.widget.LinearLayout
    get() = findViewById(R.id.cvContent)
