/*
 * Shows one story opened from a notification. The activity reads a Long id from its "STORIES"
 * extra and has the view model load it. When the story arrives, the activity hides the spinner and
 * adds a fragment chosen by the story's style. The view model's resultSet flag decides whether
 * closing reports RESULT_OK to the caller.
 */
package uz.click.evo.ui.news.stories.fromnotification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.databinding.ActivityDetailStoriesFromNotificationBinding
import com.app.basemodule.extensions.gone
import fragments.PromoImageStoriesFragment
import fragments.StoriesFragment
import resources.R
import uz.click.evo.data.local.dto.news.StoriesStyle

class DetailStoriesFromNotificationActivity : BaseStoriesActivity<ActivityDetailStoriesFromNotificationBinding>(
    { ActivityDetailStoriesFromNotificationBinding.inflate(it) }
) {

    private val storiesViewModel: DetailStoriesFromNotificationViewModel by viewModels()

    companion object {

        // Stores the id under "STORIES", the same key initViews reads back with a Long cast.
        fun newIntent(activity: Activity, id: Long): Intent {
            val intent = Intent(activity, DetailStoriesFromNotificationActivity::class.java)
            intent.putExtra("STORIES", id)
            return intent
        }
    }

    override fun getViewModel(): DetailStoriesFromNotificationViewModel = storiesViewModel

    override fun initViews(savedInstanceState: Bundle?) {
        initWindow(0)

        // The as? cast yields null when the extra is missing or is not a Long, and the view model
        // then falls back to the interactor's id.
        storiesViewModel.loadStories(intent?.extras?.let {
            it["STORIES"] as? Long
        })
        storiesViewModel.stories.observe(this) {
            binding.pbLoading.gone()
            if (supportFragmentManager.findFragmentById(R.id.container) != null) return@observe
            // PROMO_IMAGE gets PromoImageStoriesFragment, and every other style falls through to
            // StoriesFragment.
            when (it.style) {
                StoriesStyle.PROMO_IMAGE -> {
                    // A fragment is added only while the container holds none. commitAllowingStateLoss
                    // keeps a late result from throwing after state is saved.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.container, PromoImageStoriesFragment(), PromoImageStoriesFragment::class.java.name)
                        .commitAllowingStateLoss()
                }
                else -> {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.container, StoriesFragment(), StoriesFragment::class.java.name)
                        .commitAllowingStateLoss()
                }
            }
        }

        binding.closeImageView.setOnClickListener {
            // Only a set flag reports RESULT_OK; otherwise no result is set here before finishing.
            if (storiesViewModel.resultSet) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }

    }

    override fun onBackPressed() {
        // With the flag set, back finishes directly with RESULT_OK instead of calling super, so
        // the default back handling is skipped.
        if (storiesViewModel.resultSet) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
