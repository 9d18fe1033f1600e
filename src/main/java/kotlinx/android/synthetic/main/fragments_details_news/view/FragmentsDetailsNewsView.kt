// The view properties of layout fragments_details_news that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragments_details_news.view

import uz.click.evo.R

/**
 * These search the receiver view and its descendants on every read and cache nothing, so keep the
 * result in a local when using it several times.
 */
val android.view.View.btnNext: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnNext)

val android.view.View.ivContent: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivContent)

val android.view.View.ivHeart: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivHeart)

val android.view.View.ivHeartInCenter: android.widget.ImageView
    get() = findViewById(R.id.ivHeartInCenter)

val android.view.View.ivView: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivView)

val android.view.View.llMain: android.widget.LinearLayout
    get() = findViewById(R.id.llMain)

val android.view.View.msvMain: uz.click.evo.utils.views.ModernScrollView
    get() = findViewById(R.id.msvMain)

val android.view.View.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)

/**
 * tvDate is also declared on View in invoice_item.view. A file that star-imports both packages
 * gets an ambiguity error where it reads view.tvDate.
 */
val android.view.View.tvDate: android.widget.TextView
    get() = findViewById(R.id.tvDate)

/**
 * The heart count is a RollingTextView from the com.yy.mobile library, and the layout's view with
 * this id must be of that class.
 */
val android.view.View.tvHeartCount: com.yy.mobile.rollingtextview.RollingTextView
    get() = findViewById(R.id.tvHeartCount)

val android.view.View.tvTextContent: android.widget.TextView
    get() = findViewById(R.id.tvTextContent)

val android.view.View.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.view.View.tvViewCount: android.widget.TextView
    get() = findViewById(R.id.tvViewCount)
