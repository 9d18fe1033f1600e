// The view properties of layout activity_add_widget_item that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_add_widget_item

import uz.click.evo.R

val android.app.Activity.cvAddFavorite: androidx.cardview.widget.CardView
    get() = findViewById(R.id.cvAddFavorite)
val androidx.fragment.app.Fragment.cvAddFavorite: androidx.cardview.widget.CardView
    get() = requireView().findViewById(R.id.cvAddFavorite)
val android.app.Dialog.cvAddFavorite: androidx.cardview.widget.CardView
    get() = findViewById(R.id.cvAddFavorite)

val android.app.Activity.cvAddService: androidx.cardview.widget.CardView
    get() = findViewById(R.id.cvAddService)
val androidx.fragment.app.Fragment.cvAddService: androidx.cardview.widget.CardView
    get() = requireView().findViewById(R.id.cvAddService)
val android.app.Dialog.cvAddService: androidx.cardview.widget.CardView
    get() = findViewById(R.id.cvAddService)

val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
