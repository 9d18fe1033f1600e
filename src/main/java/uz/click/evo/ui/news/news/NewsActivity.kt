/*
 * Hosts a news list screen with a transparent status bar and a custom toolbar, placing a
 * ListNewsFragment in the fragment container. createIntent stores a news id under the "NEWS_ID"
 * key, and setup reads it back and passes it on as the fragment's argument. showContent and
 * hideContent are public and switch the toolbar between its shown and faded looks.
 */
package uz.click.evo.ui.news.news

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import ci.R
import di.FragmentNavigator
import uz.click.evo.databinding.ActivityNewsBinding
import uz.click.evo.ui.news.ListNewsFragment

class NewsActivity : BaseNewsActivity(ActivityNewsBinding::inflate) {

    override val viewModel: NewsViewModel by viewModels()

    companion object {

        // The id is stored as a Long extra, which lets the `as? Long` cast in setup succeed.
        fun createIntent(context: Context, newsId: Long) = Intent(context, NewsActivity::class.java).apply {
            putExtra("NEWS_ID", newsId)
        }
    }

    override fun handleNotification(
        body: String,
        notifyItem: Any
    ): Boolean {
        return false
    }

    fun showContent() {
        // The title fades in over 300 ms while the background transition runs over 200 ms; the
        // cast throws if the background is not a TransitionDrawable.
        binding.toolbarTitle.animate().alpha(1f).setDuration(300).start()
        (binding.toolbarBackground.background as TransitionDrawable).startTransition(200)
        binding.ivBack.setColorFilter(ResourcesCompat.getColor(resources, R.color.backIconTint, null))
    }

    fun hideContent() {
        binding.toolbarTitle.animate().alpha(0f).setDuration(200).start()
        (binding.toolbarBackground.background as TransitionDrawable).reverseTransition(200)
        binding.ivBack.setColorFilter(Color.WHITE)
    }

    override fun setup(savedInstanceState: Bundle?) {
        setStatusBarColor(Color.TRANSPARENT)

        fitStatusBarPadding(binding.llToolBar)


        binding.ivBack.setOnClickListener { onBackPressed() }


        // The toolbar starts in its shown look.
        showContent()

        // The navigator is attached before either replaceFragment call below uses it.
        FragmentNavigator.attach(this)

        // If extras exist but lack "NEWS_ID", no fragment is placed.
        if (intent.extras != null) {
            if (intent.hasExtra("NEWS_ID")) {
                FragmentNavigator.replaceFragment(
                    this, R.id.fragmentContainer, ListNewsFragment().apply {
                        val bundle = Bundle()
                        // A missing or non-Long value falls back to 0L.
                        bundle.putLong(
                            "NEWS_ID",
                            intent?.extras?.get("NEWS_ID") as? Long ?: 0L
                        )
                        arguments = bundle
                    }, ListNewsFragment::class.java.name
                )
            }
        } else {
            // With no extras, the fragment gets no arguments.
            FragmentNavigator.replaceFragment(
                this, R.id.fragmentContainer, ListNewsFragment(),
                ListNewsFragment::class.java.name
            )
        }
    }
}
