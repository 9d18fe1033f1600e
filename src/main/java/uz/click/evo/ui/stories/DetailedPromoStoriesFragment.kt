/*
 * Shows one promo story, picked by the id in the fragment arguments, with its image, date, like
 * and view counts and an optional link. The story comes from the activity-scoped view model, and
 * onStoryUpdated later refreshes its counts and like state. A double tap on the image plays a
 * heart animation, and the like button calls the view model. A downward drag on the touch overlay
 * posts completeEvent. The holding flag links the two gestures: while the heart animates, overlay
 * drags are ignored.
 */
package uz.click.evo.ui.stories

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import uz.click.evo.databinding.FragmentDetailsPromoNewsBinding
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DpConverter
import com.app.basemodule.extensions.formatDate
import uz.click.evo.data.local.dto.news.PostStories
import uz.myid.android.sdk.IDetailedStoryUi
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DetailedPromoStoriesFragment :
    Hilt_DetailedPromoStoriesFragment<FragmentDetailsPromoNewsBinding>(
        FragmentDetailsPromoNewsBinding::inflate
    ),
    IDetailedStoryUi {

    /**
     * Scoped to the activity, so every fragment of that activity using activityViewModels gets
     * this same instance.
     */
    override val viewModel by activityViewModels<DetailStoriesViewModel>()

    /**
     * Stays null when the id is not found, in which case the click handlers do nothing.
     */
    private var story: PostStories? = null

    /**
     * Finger rawY recorded at ACTION_DOWN; each later move measures its drag from here.
     */
    private var touchStartY: Float = 0f
    /**
     * Root scrollY at ACTION_DOWN; 0 lets one drag fire, and it is set to 1 after firing so the
     * gesture fires at most once.
     */
    private var scrollYAtTouch: Int = 0
    private var holding = false
    private var pendingOffset = -1

    /**
     * Refreshes only the counters and the like state; the image, date and link set in
     * onViewCreated stay as they are.
     */
    override fun onStoryUpdated(story: PostStories) {
        this.story = story
        binding.likesView.text = story.likes.toString()
        binding.likeButton.isSelected = story.likeStatus
        binding.viewsView.text = story.views.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a Long, skips everything below, so no listeners
        // are attached.
        lazy { arguments?.get(SELECTED_STORY) as? Long }.value?.let { selectedId ->
            story = viewModel.findStoryById(selectedId)
            story?.let { information ->
                information.promoImageUrl?.let {
                    Glide.with(requireContext()).load(it).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imageView)
                }
                // publishedTime is multiplied by 1000, so it is read as seconds and passed on as
                // milliseconds.
                binding.dateView.text = formatDate(information.publishedTime * 1000, "dd.MM.yyyy")
                binding.likesView.text = information.likes.toString()
                binding.viewsView.text = information.views.toString()
                // A null or empty url hides the link, and selectedAction is then left untouched.
                if (information.url?.isNotEmpty() == true) {
                    binding.linkContainer.show()
                    binding.linkText.text =
                        if (information.urlText.isNullOrEmpty()) getString(StringRes.defaultLinkText)
                        else story?.urlText
                    viewModel.selectedAction = information.action
                } else {
                    binding.linkContainer.gone()
                }
               binding.likeButton.isSelected = information.likeStatus
            }
            // Reads the story field at click time, so a story replaced by onStoryUpdated is used.
            binding.linkContainer.setOnClickListener {
                story?.url?.let { url -> DeepLinkNavigator.openLink(requireActivity(), url) }
            }

            binding.imageView.setOnTouchListener(object : View.OnTouchListener {
                private var lastTapTime: Long = 0

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    val now = System.currentTimeMillis()
                    // Any two touch events less than 300 ms apart trigger this. Resetting
                    // lastTapTime to 0 keeps a third event from chaining another trigger.
                    if (now - lastTapTime < 300) { // double tap within 300ms
                        binding.heartView.clearAnimation()
                        binding.heartView.visibility = View.VISIBLE
                        binding.heartView.scaleX = 0f
                        binding.heartView.scaleY = 0f
                        // A story that is not liked is passed to hideStory, the same call the like
                        // button makes. A null story returns before the animation starts.
                        if (story?.likeStatus != true) { viewModel.hideStory(story ?: return false) }
                        if (bindingOrNull?.heartView != null) {
                            // Grows from 0 to full size with an overshoot over 300 ms, waits 200
                            // ms, then shrinks over 300 ms and hides. This keeps holding true for
                            // about 800 ms.
                            binding.heartView.animate().scaleX(1f).scaleY(1f)
                                .setInterpolator(OvershootInterpolator(4f))
                                .setDuration(300)
                                .withEndAction {
                                    if (bindingOrNull?.heartView != null) {
                                        binding.heartView.animate().scaleX(0f).scaleY(0f)
                                            .setInterpolator(AccelerateInterpolator())
                                            .setStartDelay(200)
                                            .setDuration(300)
                                            .withEndAction {
                                                bindingOrNull?.heartView?.visibility = View.INVISIBLE
                                                holding = false
                                            }
                                            .start()
                                    }
                                }
                                .start()
                            holding = true
                        }
                        lastTapTime = 0
                    } else {
                        lastTapTime = now
                    }
                    // Returns false so the touch is not consumed.
                    return false
                }
            })

            binding.likesView.addCharOrder("0123456789")
            binding.likesView.setAnimationDuration(300L)
            // A liked story goes to reportStory and an unliked one to hideStory.
            binding.likeButton.setOnClickListener {
                if (story?.likeStatus == true) {
                    story?.let { data -> viewModel.reportStory(data) }
                } else {
                    story?.let { data -> viewModel.hideStory(data) }
                }
            }
            // Returns true, so the overlay consumes every event even while holding.
            binding.touchOverlay.setOnTouchListener { v, event ->
                if (!holding)
                    handleTouch(v, event)
                true
            }
        }
    }
    private fun handleTouch(v: View, event: MotionEvent) {
        val scrollThreshold = DpConverter.toPx(v.context, 50f)
        val currentY = event.rawY
        // Positive when the finger has moved down the screen.
        val delta = currentY - touchStartY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = currentY
                scrollYAtTouch = binding.root.scrollY
                pendingOffset = 40
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: ACTION_DOWN at rawY 300 with a threshold of 150 px. A move to 460 gives
                // delta 160, so completeEvent fires once. Later moves then return here.
                if (scrollYAtTouch != 0) return // not at top, or already fired
                if (delta > scrollThreshold) {
                    viewModel.completeEvent.postValue(true)
                    scrollYAtTouch = 1
                }

            }
        }
    }


    companion object {
        /**
         * Stores the id under SELECTED_STORY, which onViewCreated reads back.
         */
        fun newInstance(selectedStoryId: Long): DetailedPromoStoriesFragment {
            val fragment = DetailedPromoStoriesFragment()
            fragment.arguments = bundleOf(
                SELECTED_STORY to selectedStoryId
            )
            return fragment
        }

        const val SELECTED_STORY = "SELECTED_STORY"
    }
}
