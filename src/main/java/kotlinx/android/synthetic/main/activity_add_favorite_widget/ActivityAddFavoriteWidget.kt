// The view properties of layout activity_add_favorite_widget that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_add_favorite_widget

import uz.click.evo.R

val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)

val android.app.Activity.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)
val androidx.fragment.app.Fragment.progress: android.widget.ProgressBar
    get() = requireView().findViewById(R.id.progress)
val android.app.Dialog.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)

val android.app.Activity.rvFavorites: uz.click.evo.utils.views.FeaturedRecyclerView
    get() = findViewById(R.id.rvFavorites)
val androidx.fragment.app.Fragment.rvFavorites: uz.click.evo.utils.views.FeaturedRecyclerView
    get() = requireView().findViewById(R.id.rvFavorites)
val android.app.Dialog.rvFavorites: uz.click.evo.utils.views.FeaturedRecyclerView
    get() = findViewById(R.id.rvFavorites)
