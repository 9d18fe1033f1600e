// The view properties of layout favorites_adapter_item that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.favorites_adapter_item.view

import uz.click.evo.R

/**
 * View extensions for the parts of one favorites list item: content row, icon, edit and delete
 * icons, name, identifier and amount. Each is found by findViewById on the item view and its
 * descendants at each read, so reading them inside a bind call repeats the search every time.
 */
val android.view.View.cvContent: android.widget.LinearLayout
    get() = findViewById(R.id.cvContent)

val android.view.View.ivDelete: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivDelete)

val android.view.View.ivEdit: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivEdit)

val android.view.View.ivIcon: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivIcon)

val android.view.View.llAmount: android.widget.LinearLayout
    get() = findViewById(R.id.llAmount)

/**
 * swipeLayout is typed as the swipe-reveal library's SwipeRevealLayout, so its library members are
 * reachable without a cast.
 */
val android.view.View.swipeLayout: com.chauthai.swipereveallayout.SwipeRevealLayout
    get() = findViewById(R.id.swipeLayout)

val android.view.View.tvAmount: android.widget.TextView
    get() = findViewById(R.id.tvAmount)

val android.view.View.tvFavoriteServiceName: android.widget.TextView
    get() = findViewById(R.id.tvFavoriteServiceName)

val android.view.View.tvIdentifier: android.widget.TextView
    get() = findViewById(R.id.tvIdentifier)
