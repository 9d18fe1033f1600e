// The view properties of layout item_footer that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_footer.view

import uz.click.evo.R

val android.view.View.pbLoadmore: android.widget.ProgressBar
    get() = findViewById(R.id.pbLoadmore)
