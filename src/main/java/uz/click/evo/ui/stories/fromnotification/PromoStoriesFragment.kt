/*
 * Shows a promo story opened from a notification and handles its likes, link, view count and
 * gestures. The story from promoViewModel.stories is kept in promo, which the like, link and
 * double-tap handlers read. Like and view counts arrive separately from viewModel. onViewCreated
 * wires all observers and listeners, and it records a view only if a story is already bound.
 */
package uz.click.evo.ui.stories.fromnotification

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DpConverter
import uz.myid.android.sdk.FormatUtils
import uz.click.evo.databinding.FragmentDetailsPromoNewsBinding
import uz.click.evo.data.local.dto.news.PostStories
import uz.myid.android.sdk.StringResources
import androidx.fragment.app.activityViewModels
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

class PromoStoriesFragment : Hilt_PromoStoriesFragment<FragmentDetailsPromoNewsBinding>(BindingInflater) {

    /**
     * Both come from activityViewModels, so they are scoped to the hosting activity and shared
     * with anything else in it that asks for the same types.
     */
    override val viewModel: DetailStoriesNotificationViewModel by activityViewModels()
    private val promoViewModel: DetailStoriesFromNotificationViewModel by activityViewModels()

    private var promo: PostStories? = null
    /**
     * touchStartY and scrollYStart are captured on ACTION_DOWN and read by the later ACTION_MOVE
     * events of the same gesture.
     */
    private var touchStartY = 0f
    private var scrollYStart = 0
    private var pendingScrollOffset = -1

    companion object

    private fun bindLikesCount(count: Int) {
        binding.likesText.text = count.toString()
        // The selected state follows the bound story's likeStatus, not the count passed in.
        binding.likeButton.isSelected = promo?.likeStatus == true
    }

    private fun onLikeClick(view: View) {
        // Sets resultSet before toggling; promo!! requires a bound story, and its current
        // likeStatus decides between unlike and like.
        promoViewModel.resultSet = true
        if (promo!!.likeStatus) {
            promo?.let { viewModel.unlikePost(it) }
        } else {
            promo?.let { viewModel.likePost(it) }
        }
    }

    private fun onUrlClick(view: View) {
        promo?.url?.let {
            DeepLinkNavigator.openLink(
                requireActivity(),
                it
            )
        }
    }

    private fun bindPromo(promo: PostStories?) {
        this.promo = promo
        // Glide center-crops the image and, with DiskCacheStrategy.ALL, caches both the downloaded
        // data and the transformed result.
        promo?.promoImageUrl?.let { avatarUrl ->
            Glide.with(requireContext())
                .load(avatarUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.promoImage)
        }
        binding.dateText.text = FormatUtils.formatDate(this.promo!!.publishedTime * 1000, "dd.MM.yyyy")
        binding.likesText.text = this.promo!!.likes.toString()
        binding.viewsText.text = this.promo!!.views.toString()
        // A null or empty url hides the link button; otherwise the label is urlText, or the
        // default string when urlText is empty.
        if (promo?.url.isNullOrEmpty()) {
            binding.openUrlButton.gone()
        } else {
            binding.openUrlButton.show()
            binding.linkText.text =
                if (promo?.urlText?.isNotEmpty() == true) promo?.urlText else getString(
                    StringResources.defaultUrlText
                )
        }
        binding.likeButton.isSelected = promo?.likeStatus == true
    }

    private fun onPromoTouch(view: View, event: MotionEvent): Boolean {
        handleSwipe(view, event)
        // Returning true consumes the event, so contentLayout keeps receiving the ACTION_MOVE
        // events that handleSwipe needs.
        return true
    }

    private fun bindViewsCount(count: Int) {
        binding.viewsText.text = count.toString()
    }

    // A downward swipe that starts at the top of the content closes the screen.
    private fun handleSwipe(view: View, event: MotionEvent) {
        // At density 2 the 50 dp threshold is 100 px, so a MOVE at rawY 410 after a DOWN at 300
        // gives deltaY 110 and goes back, but only if scrollY was 0 at the DOWN.
        val swipeThreshold = DpConverter.dpToPx(view.context, 50f)
        val deltaY = event.rawY - touchStartY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.rawY
                scrollYStart = binding.root.scrollY
                pendingScrollOffset = 40
            }

            MotionEvent.ACTION_MOVE -> {
                val isTopReached = scrollYStart == 0

                if (isTopReached && deltaY > swipeThreshold) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promoViewModel.stories.observe(viewLifecycleOwner, FunctionObserver<PostStories?> { bindPromo(it) })
        binding.openUrlButton.setOnClickListener(::onUrlClick)
        viewModel.views.observe(viewLifecycleOwner, FunctionObserver<Int> { bindViewsCount(it) })
        binding.promoImage.setOnTouchListener(object : View.OnTouchListener {
            // Runs after the pop-in: it waits 200 ms, shrinks the heart to zero over 300 ms, then
            // hides it, going through bindingOrNull because it runs later.
            private fun animateScaleOut(fragment: PromoStoriesFragment) {
                fragment.bindingOrNull?.heartImage?.let {
                    it.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(200)
                        .setDuration(300)
                        .withEndAction { hideIcon(fragment) }
                        .start()
                }
            }

            private fun hideIcon(fragment: PromoStoriesFragment) {
                fragment.bindingOrNull?.heartImage?.visibility = View.INVISIBLE
            }

            private var lastTouchTime = 0L

            // A double tap likes the story and plays the heart animation.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val currentTime = System.currentTimeMillis()
                // Two touch events less than 300 ms apart count as a double tap; events at 1000
                // and 1250 ms differ by 250 and trigger it.
                if (currentTime - lastTouchTime < 300) {
                    // Resets the heart to visible at zero scale so that each double tap restarts
                    // the animation.
                    binding.heartImage.clearAnimation()
                    binding.heartImage.visibility = View.VISIBLE
                    binding.heartImage.scaleX = 0f
                    binding.heartImage.scaleY = 0f

                    // Likes only an unliked story, so a double tap never unlikes; with no bound
                    // story it returns before animating.
                    if (promo?.likeStatus != true) {
                        viewModel.likePost(promo ?: return false)
                    }

                    // Pops the heart to full size with an overshoot over 300 ms, then hands off to
                    // animateScaleOut.
                    bindingOrNull?.heartImage?.let { heartView ->
                        binding.heartImage.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setInterpolator(OvershootInterpolator(4f))
                            .setDuration(300)
                            .withEndAction { animateScaleOut(this@PromoStoriesFragment) }
                            .start()
                    }

                    lastTouchTime = 0L
                }
                lastTouchTime = currentTime
                return false
            }
        })
        // likesText gets its digit order and a 300 ms animation duration before the likes observer
        // is registered.
        binding.likesText.addCharOrder("0123456789")
        binding.likesText.setAnimationDuration(300)
        binding.likeButton.setOnClickListener(::onLikeClick)

        viewModel.likes.observe(viewLifecycleOwner, FunctionObserver<Int> { bindLikesCount(it) })

        binding.contentLayout.setOnTouchListener { v, i ->
            onPromoTouch(v, i)
        }

        // Returns without recording a view when no story has been bound yet.
        viewModel.recordView(promo ?: return)
    }
}
