/*
 * Shows one story picked by the id in its arguments: it looks the story up in the activity-scoped
 * DetailStoriesViewModel, fills the image, date, counts, HTML text and optional link button, then
 * wires the gestures. A double tap on the image plays a pop-in then shrink animation and may call
 * hideStory. The shared animating flag is set while the pop-in starts and cleared when the shrink
 * ends, and dragging the scroll view closed is ignored in between. onStoryUpdated swaps in a fresh
 * story so later taps read its current likeStatus.
 */
package uz.click.evo.ui.stories

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import uz.click.evo.utils.views.ModernScrollView
import com.app.basemodule.extensions.formatDate
import uz.myid.android.sdk.AppLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.IDetailedStoryUi
import uz.click.evo.data.local.dto.news.StoryAction
import uz.click.evo.data.local.dto.news.PostStories
import uz.myid.android.sdk.ScrollContentBinding
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.showToast

class DetailedStoriesFragment : Hilt_DetailedStoriesFragment<ScrollContentBinding>(ScrollContentBinding::inflate),
    IDetailedStoryUi {
    /**
     * Stays null when the id is missing or findStoryById finds nothing; the views are then left
     * unfilled, but the listeners below are still attached.
     */
    private var story: PostStories? = null
    private var animating = false

    companion object {
        fun newInstance(selected: Long): DetailedStoriesFragment = DetailedStoriesFragment().apply {
            arguments = bundleOf("SELECTED_STORY" to selected)
        }
    }

    override val viewModel: DetailStoriesViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        val color = typedValue.data
        // The lazy value is read at once; as? yields null when the argument is absent or not a
        // Long.
        val selected = lazy { arguments?.get("SELECTED_STORY") as? Long }.value
        if (selected != null) {
            story = viewModel.findStoryById(selected)
            if (story != null) {
                binding.scrollView.show()
                binding.progressBar.gone()
                story?.imageUrl?.let { url ->
                    Glide.with(requireContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.iconStart)
                }
                // publishedTime is in seconds and is turned into milliseconds, e.g. 1700000000
                // becomes 1700000000000.
                binding.titleText.text = formatDate(story!!.publishedTime.toLong() * 1000L, "dd.MM.yyyy")
                binding.amountText.setText(story!!.likes.toString())
                binding.footerText.text = story!!.views.toString()
                // A null or empty url hides the button, and selectedAction is then not updated for
                // this story.
                if (story?.url.isNullOrEmpty()) binding.actionButton.gone() else {
                    binding.actionButton.show()
                    viewModel.selectedAction = story!!.action
                    binding.actionButton.let {
                        it.text = if (story?.urlText.isNullOrEmpty()) getString(StringRes.default_link_text)
                        else story?.urlText
                    }
                }
                binding.subtitleText.text = Html.fromHtml(story?.textContent!!, Html.FROM_HTML_MODE_LEGACY)
                binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                binding.subtitleText.setLinkTextColor(color)
                binding.iconEnd.isSelected = story?.likeStatus == true
                binding.labelText.text = story?.title
            }
            binding.actionButton.setOnClickListener {
                // Only the INFO action opens the link; if opening throws, the error is reported, a
                // toast is shown and the url is copied to the clipboard instead.
                if (viewModel.selectedAction == StoryAction.INFO)
                    try {
                        story?.url?.let { url -> DeepLinkNavigator.openLink(requireActivity(), url) }
                    } catch (ex: Exception) {
                        AppLogger.getInstance().report(ex)
                        context?.showToast(getString(StringRes.open_link_error))
                        val clipBoard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Acme news link", story?.url)
                        clipBoard.setPrimaryClip(clip)
                    }
            }
            binding.scrollView.closeDragListener = object : ModernScrollView.CloseDragListener {
                override fun onDragStart() {}
                override fun onDragComplete() {
                    // Closing is suppressed while the like animation runs, so completeEvent is not
                    // fired mid-animation.
                    if (!animating) viewModel.completeEvent.setValue(true)
                }
            }
            // A second tap within 300 ms likes the story and plays the like animation
            binding.iconStart.setOnTouchListener(object : View.OnTouchListener {
                // Per-listener memory of the previous tap; taps 200 ms apart (1000 then 1200) give
                // 200 < 300 and trigger.
                var lastTouchTime: Long = 0
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    val clickTime = System.currentTimeMillis()
                    if (clickTime - lastTouchTime < 300) {
                        binding.iconTop.clearAnimation()
                        binding.iconTop.visibility = View.VISIBLE
                        binding.iconTop.scaleX = 0f
                        binding.iconTop.scaleY = 0f
                        // hideStory is called only when likeStatus is not already true; a null
                        // story returns before any animation starts.
                        if (story?.likeStatus != true)
                            viewModel.hideStory(story ?: return false)
                        // The null check guards against a destroyed view, though binding is used
                        // inside.
                        bindingOrNull?.iconTop?.let {
                            binding.iconTop.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setInterpolator(OvershootInterpolator(4f))
                                .setDuration(300)
                                .withEndAction { animateHide(this@DetailedStoriesFragment) }
                                .start()
                            animating = true
                        }
                        // Reset so a third quick tap counts as a new first tap: at 1350, 1350 - 0
                        // is not under 300.
                        lastTouchTime = 0
                    } else {
                        lastTouchTime = clickTime
                    }
                    // Returning false leaves the touch unconsumed for other handlers.
                    return false
                }
            })
            binding.amountText.addCharOrder("0123456789")
            binding.amountText.setAnimationDuration(300L)
            binding.iconEnd.setOnClickListener { toggleLike(it) }

        }
    }

    /**
     * Waits 200 ms, shrinks the icon over 300 ms, then onHideFinished hides it and clears
     * animating.
     */
    private fun animateHide(fragment: DetailedStoriesFragment) {
        fragment.bindingOrNull?.iconTop?.let {
            fragment.binding.iconTop.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setInterpolator(AccelerateInterpolator())
                .setStartDelay(200)
                .setDuration(300)
                .withEndAction { onHideFinished(fragment) }
                .start()
        }
    }

    private fun onHideFinished(fragment: DetailedStoriesFragment) {
        fragment.bindingOrNull?.iconTop?.let { it.visibility = View.INVISIBLE }
        animating = false
    }

    private fun toggleLike(it: View) {
        // likeStatus true leads to reportStory, otherwise hideStory; the !! throws if no story was
        // found.
        if (story!!.likeStatus) story?.let { viewModel.reportStory(it) }
        else story?.let { viewModel.hideStory(it) }
    }

    /**
     * Replacing the stored story makes toggleLike and the double tap use the updated likeStatus.
     */
    override fun onStoryUpdated(story: PostStories) {
        this.story = story
        binding.amountText.setText(story.likes.toString())
        binding.iconEnd.isSelected = story.likeStatus
        binding.footerText.text = story.views.toString()

    }
}
