/*
 * Shows a swipeable pager of stories for one target story. Launch flags from the intent are passed
 * to the view model first. Then the adapter and pager are set up, and the view model's stories and
 * complete event are observed. The first non-empty list jumps to the requested story. Page
 * selections and scroll idles feed back into the view model.
 */
package uz.click.evo.ui.stories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.dto.news.PageableStory
import uz.click.evo.data.local.dto.news.PostStories
import uz.myid.android.sdk.CubePageTransformer
import uz.myid.android.sdk.DetailStoriesBaseActivity
import uz.myid.android.sdk.FragmentDetailPagerBinding
import uz.myid.android.sdk.StoriesPagerAdapter

@AndroidEntryPoint
class DetailStoriesActivity :
    DetailStoriesBaseActivity<FragmentDetailPagerBinding>(FragmentDetailPagerBinding::inflate) {

    /**
     * Created in initContent before setupPager and the observers use it.
     */
    private lateinit var pagerAdapter: StoriesPagerAdapter

    /**
     * Stays 0 when the intent has no story id.
     */
    private var storyId: Long = 0L

    private val pushMessageSource: DetailStoriesViewModel by viewModels()

    /**
     * Gives the base class the same instance that this activity uses.
     */
    override val viewModel: DetailStoriesViewModel
        get() = pushMessageSource

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)

        with(pushMessageSource) {
            // A missing or non-Boolean extra becomes null, which is what markStoriesViewed then
            // receives.
            val isDeepLink = intent?.extras?.get(KEY_DEEP_LINK) as? Boolean
            val isScannerFlow = intent?.extras?.get(KEY_SCANNER) as? Boolean
            markStoriesViewed(isDeepLink, isScannerFlow)
        }

        pagerAdapter = StoriesPagerAdapter(
            supportFragmentManager,
            ::onStoriesEmpty,
            lifecycle
        )

        // getLong gives 0 for a missing key, and the elvis covers a missing extras bundle.
        storyId = intent?.extras?.getLong(KEY_STORY_ID) ?: 0

        setupPager()

        binding.imageView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        pushMessageSource.stories.observe(this, ::onStoriesChanged)
        pushMessageSource.completeEvent.observe(this, ::onFinishRequested)
        pushMessageSource.observeStories()
    }

    private fun onStoriesChanged(stories: List<PageableStory>) {
        if (stories.isEmpty()) return

        // Read before setItems changes the count; it is true only while the adapter is still
        // empty.
        val isFirstBind = pagerAdapter.itemCount == 0
        pagerAdapter.setItems(stories)

        val targetIndex = pushMessageSource.indexOfStoryById(storyId)

        // Only index 0 is opened directly here; other targets reach openStoryAt through
        // onPageSelected after the setCurrentItem call below.
        if (isFirstBind && targetIndex == 0) {
            val story = stories[targetIndex]
            if (story is PostStories) {
                openStoryAt(targetIndex)
            }
        }

        // The jump has no animation and is skipped when the index is not below the item count, for
        // example index 5 with 3 stories.
        if (isFirstBind && targetIndex < pagerAdapter.itemCount) {
            binding.pager.setCurrentItem(targetIndex, false)
        }
    }

    /**
     * The Boolean is ignored, so any emission closes the screen through the back press.
     */
    private fun onFinishRequested(finish: Boolean) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openStoryAt(index: Int) {
        // Returns without acting when the list is null or the item is not a PostStories.
        val story = pushMessageSource.stories.value?.get(index) as? PostStories ?: return

        pushMessageSource.toggleStoryLike(story)
    }

    private fun setupPager() {
        // Set when a page gets selected during the current scroll
        var wasPageSelected = false

        binding.pager.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            setPageTransformer(CubePageTransformer())
            overScrollMode = View.OVER_SCROLL_NEVER

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The close button fades out while the pager is dragged or settling and fades back
                // in on idle. An idle that had no page selection sets errorEvent to true, and the
                // flag is cleared after each idle.
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            showCloseButton()

                            if (wasPageSelected.not()) {
                                pushMessageSource.errorEvent.value = true
                            }
                            wasPageSelected = false
                        }

                        else -> hideCloseButton()
                    }
                }

                override fun onPageSelected(position: Int) {
                    openStoryAt(position)
                    wasPageSelected = true
                }
            })
        }
    }

    private fun hideCloseButton() {
        binding.imageView.animate().alpha(0f).setDuration(200).start()
    }

    private fun showCloseButton() {
        binding.imageView.animate().alpha(1f).setDuration(250).start()
    }

    /**
     * Passed to the adapter as its empty-list callback, and it finishes the activity.
     */
    private fun onStoriesEmpty() {
        finish()
    }

    companion object {
        private const val KEY_STORY_ID = "STORY_ID"
        private const val KEY_DEEP_LINK = "key_deep_link"
        private const val KEY_SCANNER = "key_scanner"

        /**
         * The literal matches KEY_STORY_ID, which initContent reads.
         */
        fun createStoryIntent(context: Context, storyId: Long): Intent {
            return Intent(context, DetailStoriesActivity::class.java).putExtra("STORY_ID", storyId)
        }

        fun createDeepLinkIntent(context: Context): Intent {
            return Intent(context, DetailStoriesActivity::class.java).putExtra(KEY_DEEP_LINK, true)
        }

        fun createScannerIntent(context: Context): Intent {
            return Intent(context, DetailStoriesActivity::class.java).putExtra(KEY_SCANNER, true)
        }
    }
}
