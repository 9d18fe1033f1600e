package uz.click.evo.ui.stories.fromnotification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import uz.click.evo.data.local.dto.news.StoriesStyle
import uz.myid.android.sdk.ProgressImageBinding
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.bind

class DetailStoriesFromNotificationActivity :
    Hilt_DetailStoriesFromNotificationActivity<ProgressImageBinding>(ProgressImageBinding::inflate) {

    override val viewModel: DetailStoriesFromNotificationViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)

        // A missing or non-Long extra yields null
        val storyId = lazy {
            val value = intent?.extras?.get(STORIES)
            if (value is Long) value else null
        }.value
        viewModel.loadStories(storyId)

        viewModel.stories.observe(this) {
            // The progress bar is hidden once stories arrive.
            binding.progressBar.hide()
            if (supportFragmentManager.findFragmentById(uz.click.evo.R.id.f_container) != null) return@observe
            // The story style chooses the fragment: PROMO_IMAGE shows PromoStoriesFragment, any
            // other style shows SimpleStoriesFragment, both in f_container while it holds none.
            if (it.style == StoriesStyle.PROMO_IMAGE)
                supportFragmentManager.commit {
                    add(
                        uz.click.evo.R.id.f_container,
                        PromoStoriesFragment(),
                        PromoStoriesFragment::class.java.name
                    )
                }
            else
                supportFragmentManager.commit {
                add(
                    uz.click.evo.R.id.f_container,
                    SimpleStoriesFragment(),
                    SimpleStoriesFragment::class.java.name
                )
            }
        }

        binding.imageView.setOnClickListener {
            // The activity always finishes on click, but RESULT_OK is set only after a like or
            // unlike on the story; otherwise the caller gets the default cancelled result.
            if (viewModel.resultSet)
                setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val STORIES = "STORIES"

        fun createIntent(activity: Activity, id: Long) =
            Intent(activity, DetailStoriesFromNotificationActivity::class.java)
                .apply {
                    // The id must stay a Long: initContent reads this key back and treats any
                    // other type as null.
                    putExtra(STORIES, id)
                }
    }

    override fun onInitialize() {
        // Back handling is active only after a like or unlike on the story
        bind({ viewModel.resultSet }) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
