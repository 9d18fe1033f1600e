// The view properties of layout fragment_my_card that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_my_card

import uz.click.evo.R

/**
 * Gives Activity, Fragment and Dialog receivers typed access to the card details screen. That
 * covers the app bar and collapsing toolbar, the card view, the main-card row with its icon and
 * text, the operations header with its arrow, the progress bar, the empty text and the repeat
 * container. Each property runs findViewById against the receiver on every access and stores
 * nothing, so the returned view is whatever the hierarchy holds at that moment. A missing id
 * throws NullPointerException through the non-null type, and a view of another class throws
 * ClassCastException.
 */
val android.app.Activity.appBar: com.google.android.material.appbar.AppBarLayout
    get() = findViewById(R.id.appBar)
val androidx.fragment.app.Fragment.appBar: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById(R.id.appBar)
val android.app.Dialog.appBar: com.google.android.material.appbar.AppBarLayout
    get() = findViewById(R.id.appBar)

/**
 * cvMyCard uses the project's CardView type from uz.click.evo.utils.views, not the AndroidX
 * CardView, so the layout must inflate that class.
 */
val android.app.Activity.cvMyCard: uz.click.evo.utils.views.CardView
    get() = findViewById(R.id.cvMyCard)
val androidx.fragment.app.Fragment.cvMyCard: uz.click.evo.utils.views.CardView
    get() = requireView().findViewById(R.id.cvMyCard)
val android.app.Dialog.cvMyCard: uz.click.evo.utils.views.CardView
    get() = findViewById(R.id.cvMyCard)

/**
 * flRepeat, progress and tvEmptyText are also declared with the same ids and types in the reports
 * package, so either import resolves the same views.
 */
val android.app.Activity.flRepeat: android.widget.FrameLayout
    get() = findViewById(R.id.flRepeat)
val androidx.fragment.app.Fragment.flRepeat: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.flRepeat)
val android.app.Dialog.flRepeat: android.widget.FrameLayout
    get() = findViewById(R.id.flRepeat)

/**
 * ivArrowOperations is a plain ImageView, while several icons in other packages are
 * AppCompatImageView; each property casts to its own declared type.
 */
val android.app.Activity.ivArrowOperations: android.widget.ImageView
    get() = findViewById(R.id.ivArrowOperations)
val androidx.fragment.app.Fragment.ivArrowOperations: android.widget.ImageView
    get() = requireView().findViewById(R.id.ivArrowOperations)
val android.app.Dialog.ivArrowOperations: android.widget.ImageView
    get() = findViewById(R.id.ivArrowOperations)

val android.app.Activity.ivMainCard: android.widget.ImageView
    get() = findViewById(R.id.ivMainCard)
val androidx.fragment.app.Fragment.ivMainCard: android.widget.ImageView
    get() = requireView().findViewById(R.id.ivMainCard)
val android.app.Dialog.ivMainCard: android.widget.ImageView
    get() = findViewById(R.id.ivMainCard)

val android.app.Activity.llMainCard: android.widget.LinearLayout
    get() = findViewById(R.id.llMainCard)
val androidx.fragment.app.Fragment.llMainCard: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llMainCard)
val android.app.Dialog.llMainCard: android.widget.LinearLayout
    get() = findViewById(R.id.llMainCard)

val android.app.Activity.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)
val androidx.fragment.app.Fragment.progress: android.widget.ProgressBar
    get() = requireView().findViewById(R.id.progress)
val android.app.Dialog.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)

/**
 * toolbar is typed as CollapsingToolbarLayout, not a Toolbar, so Toolbar methods are not available
 * on it.
 */
val android.app.Activity.toolbar: com.google.android.material.appbar.CollapsingToolbarLayout
    get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: com.google.android.material.appbar.CollapsingToolbarLayout
    get() = requireView().findViewById(R.id.toolbar)
val android.app.Dialog.toolbar: com.google.android.material.appbar.CollapsingToolbarLayout
    get() = findViewById(R.id.toolbar)

val android.app.Activity.tvEmptyText: android.widget.TextView
    get() = findViewById(R.id.tvEmptyText)
val androidx.fragment.app.Fragment.tvEmptyText: android.widget.TextView
    get() = requireView().findViewById(R.id.tvEmptyText)
val android.app.Dialog.tvEmptyText: android.widget.TextView
    get() = findViewById(R.id.tvEmptyText)

/**
 * tvLastOperations and tvEmptyText are distinct TextViews resolved by separate ids.
 */
val android.app.Activity.tvLastOperations: android.widget.TextView
    get() = findViewById(R.id.tvLastOperations)
val androidx.fragment.app.Fragment.tvLastOperations: android.widget.TextView
    get() = requireView().findViewById(R.id.tvLastOperations)
val android.app.Dialog.tvLastOperations: android.widget.TextView
    get() = findViewById(R.id.tvLastOperations)

val android.app.Activity.tvMainCard: android.widget.TextView
    get() = findViewById(R.id.tvMainCard)
val androidx.fragment.app.Fragment.tvMainCard: android.widget.TextView
    get() = requireView().findViewById(R.id.tvMainCard)
val android.app.Dialog.tvMainCard: android.widget.TextView
    get() = findViewById(R.id.tvMainCard)
