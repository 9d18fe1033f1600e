/*
 * Hosts the news screen. It builds a NewsViewModel that the list fragment later shares through the
 * same activity scope, makes the status bar transparent, offsets the toolbar and wires the back
 * arrow to onBackPressed. It then animates the header to its dark state, clears existing fragments
 * and adds ListNewsFragment to flContainer. A NEWS_ID extra is copied into the fragment's
 * arguments. startChangeBackgroundToLight undoes the dark animation, and notifications are refused
 * on this screen.
 */
package uz.click.evo.ui.news

import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity

class NewsActivity() : BaseActivity() {

    lateinit var viewModel: NewsViewModel

    companion object {
        const val ROUTE_NAME = "NewsActivity"
        const val NEWS_ID = "NEWS_ID"
    }

    override fun init(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(NewsViewModel::class.java)

        setStatusBarColor(Color.TRANSPARENT)

        setToolbarTopMargin(findViewById<LinearLayout>(R.id.llToolBar))

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        startChangeBackgroundToDark()

        removeFragments()

        if (intent.extras != null) {
            if (intent.hasExtra(NEWS_ID)) {
                val bundle = Bundle()
                bundle.putLong(NEWS_ID, intent.extras!!.getLong(NEWS_ID))
                addFragment(air.com.ssdsoftwaresolutions.clickuz.R.id.flContainer, ListNewsFragment().apply {
                    arguments = bundle
                }, ListNewsFragment::class.java.simpleName)
            }
        } else {
            addFragment(air.com.ssdsoftwaresolutions.clickuz.R.id.flContainer, ListNewsFragment(), ListNewsFragment::class.java.simpleName)
        }
    }

    /**
     * Fades the title in over 300 ms, runs the container background's transition forward over 200
     * ms and tints the back arrow dark.
     */
    fun startChangeBackgroundToDark() {
        // The container background must be a TransitionDrawable, otherwise this cast throws.
        findViewById<TextView>(R.id.tvTitle).animate().alpha(1f).setDuration(300).start()
        (findViewById<ConstraintLayout>(R.id.container).background as TransitionDrawable).startTransition(200)
        findViewById<AppCompatImageView>(R.id.ivBack).setColorFilter(
            ResourcesCompat.getColor(
                resources,
                R.color.black_21_100, null
            )
        )
    }

     /**
      * Mirrors the dark state: the title fades out, the background transition runs in reverse over
      * 200 ms and the back arrow turns white.
      */
     fun startChangeBackgroundToLight() {
        findViewById<TextView>(R.id.tvTitle).animate().alpha(0f).setDuration(200).start()
        (findViewById<ConstraintLayout>(R.id.container).background as TransitionDrawable).reverseTransition(
            200
        )
        findViewById<AppCompatImageView>(R.id.ivBack).setColorFilter(Color.WHITE)
    }

    override fun getLayout(): Int {
        return R.layout.activity_news
    }

    /**
     * Returns false for every body and item, so this activity never asks to show a notification.
     */
    override fun shouldShowNotification(body: String, notifyItem: Any): Boolean {
        return false
    }
}
