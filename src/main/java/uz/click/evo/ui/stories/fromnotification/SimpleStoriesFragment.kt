/*
 * Displays one story from the shared story LiveData and lets the user like it, open its link or
 * drag to close. Two activity-scoped view models work together: one supplies the story and
 * receives the resultSet flag, the other performs like and unlike and publishes updated like and
 * view counts. The last bound story is cached in a field, which later taps and count updates read.
 * A double tap on the image likes the story and plays a pop-in then shrink-out animation on an
 * overlay icon.
 */
package uz.click.evo.ui.stories.fromnotification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.util.Linkify
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorInt
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.utils.views.ModernScrollView
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.AppLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DeepLinkNavigator
import uz.click.evo.data.local.dto.news.StoryAction
import uz.click.evo.data.local.dto.news.PostStories
import uz.myid.android.sdk.ScrollContentBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewVisibility

@AndroidEntryPoint
class SimpleStoriesFragment :
    Hilt_SimpleStoriesFragment<ScrollContentBinding>(ScrollContentBinding::inflate) {

    /**
     * Both view models come from activityViewModels, so they are shared with other fragments of
     * the same activity rather than owned by this fragment.
     */
    override val viewModel: DetailStoriesNotificationViewModel by activityViewModels()
    private val storyViewModel : DetailStoriesFromNotificationViewModel by activityViewModels()

    /**
     * Set only by bindStory and null until the first emission. onLikeClicked needs it and its
     * likeStatus to be non-null.
     */
    private var story: PostStories? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolves the theme background colour attribute; tv.data holds the colour int, which
        // bindStory uses as the link colour.
        val tv = TypedValue()
        context?.theme?.resolveAttribute(ColorResIds.colorBackground, tv, true)
        val backgroundColor = tv.data
        storyViewModel.stories.observe(viewLifecycleOwner){
            bindStory(backgroundColor, it)
        }

        binding.actionButton.setOnClickListener(::onUrlClicked)

        viewModel.views.observe(viewLifecycleOwner) { count -> setViewCount(count) }

        binding.scrollView.closeDragListener = object : ModernScrollView.CloseDragListener {
            override fun onDragStart() {}

            // A completed close drag is treated like a back press.
            override fun onDragComplete() {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

        }

        /* gesture stuff */
        binding.iconStart.setOnTouchListener(object : View.OnTouchListener {
            // Kept inside the anonymous listener so it survives between touch events. It is
            // updated on every event passed to onTouch, not just on finger down.
            var lastTapTime: Long = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val currentTime = System.currentTimeMillis()
                // For example, touches at 1000 ms and 1250 ms are 250 ms apart and count as a
                // double tap; touches 300 ms or more apart do not.
                if (currentTime - lastTapTime < 300) {
                    // Double tap event
                    binding.iconTop.clearAnimation()
                    binding.iconTop.visibility = View.VISIBLE
                    binding.iconTop.scaleX = 0F
                    binding.iconTop.scaleY = 0F

                    if(story?.likeStatus != true)
                        // If no story is bound yet, this returns before the animation starts.
                        viewModel.likePost(story ?: return false)

                    // Skips the animation when the view binding is already gone.
                    if (bindingOrNull?.iconTop != null)
                        binding.iconTop.animate()
                            .scaleX(1F)
                            .scaleY(1F)
                            .setInterpolator(OvershootInterpolator(4F))
                            .setDuration(300L)
                            .withEndAction {
                                hideWithAnimation()
                            }
                            .start()
                    lastTapTime = 0
                }
                // Returning false leaves the touch unconsumed, so other handling of the event
                // still runs.
                lastTapTime = currentTime
                return false
            }
        })

        /* labels */
        binding.amountText.addCharOrder("0123456789")
        binding.amountText.setAnimationDuration(300L)

        /* click events */
        binding.iconEnd.setOnClickListener(::onLikeClicked)

        /* data observers */
        viewModel.likes.observe(viewLifecycleOwner) { count -> setLikeCount(count) }

    }

    /**
     * Requires a non-null story with non-null textContent because of the !! accesses. It hides the
     * progress bar and shows the content.
     */
    private fun bindStory(@ColorInt linkColor: Int, news: PostStories?) {
        story = news
        ViewVisibility.show(binding.scrollView)
        ViewVisibility.goneAndReturn(binding.progressBar)

        story?.imageUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.iconStart)
        }

        // publishedTime is scaled by 1000 before formatting, so a value of 1700000000 becomes
        // 1700000000000 ms.
        binding.titleText.text = FormatUtils.formatDate(story!!.publishedTime * 1000, "dd.MM.yyyy")

        binding.amountText.setText(story!!.likes.toString())

        binding.footerText.text  = story!!.views.toString()

        // The button is hidden for a null or empty url. Otherwise its label falls back to the
        // default string when urlText is null or empty.
        if (story?.url == null || story?.url!!.isEmpty())
            ViewVisibility.goneAndReturn(binding.actionButton)
        else {
            ViewVisibility.show(binding.actionButton)
            binding.actionButton.text =
                if (story?.urlText.isNullOrEmpty()) getString(StringRes.defaultLinkText) else story?.urlText!!
        }

        val text = Html.fromHtml(story?.textContent!!, Html.FROM_HTML_MODE_LEGACY)
        binding.subtitleText.text = text
        binding.subtitleText.movementMethod = null
        binding.subtitleText.setLinksClickable(true)
        binding.subtitleText.setLinkTextColor(linkColor)
        // Linkify then detects web URLs and email addresses in the converted HTML text and makes
        // them clickable.
        Linkify.addLinks(binding.subtitleText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        binding.iconEnd.isSelected = story?.likeStatus == true

        binding.labelText.text  = story?.title
    }


    /**
     * The icon state is re-read from the cached story, so it reflects likeStatus as of the last
     * bind, not the new count.
     */
    private fun setLikeCount(count: Int) {
        binding.amountText.setText(count.toString())
        binding.iconEnd.isSelected = story?.likeStatus == true
    }

    /**
     * Sets resultSet, then unlikes if the cached story is liked and likes it otherwise.
     */
    private fun onLikeClicked(view: View) {
        storyViewModel.resultSet = true
        if (story?.likeStatus!!)
            viewModel.unlikePost(story ?: return)
        else
            viewModel.likePost(story ?: return)
    }

    private fun setViewCount(count: Int) {
        binding.footerText.setText(count.toString())
    }


    private fun onUrlClicked(view: View) {
        // Only INFO stories open their url. If opening throws, the error is reported, a toast is
        // shown and the url is copied to the clipboard instead.
        if (story?.action == StoryAction.INFO) {
            try {
                story?.url?.let { DeepLinkNavigator.openLink(requireActivity(), it) }
            } catch (e: Exception) {
                AppLogger.getInstance().report(e)
                context?.let { ContextColors.showToast(it, getString(StringRes.linkOpenError)) }
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Acme news link", story?.url)
                clipboard.setPrimaryClip(clip)
            }
        }
    }

    /**
     * Called from the end of the pop-in animation: it waits 200 ms, shrinks the icon to zero over
     * 300 ms, then hides it.
     */
    private fun hideWithAnimation() {
        if (bindingOrNull?.iconTop != null)
            binding.iconTop.animate()
                .scaleX(0.0F)
                .scaleY(0.0F)
                .setInterpolator(AccelerateInterpolator())
                .setStartDelay(200L)
                .setDuration(300L)
                .withEndAction {
                    hideImage()
                }
                .start()
    }

    private fun hideImage() {
        if (bindingOrNull != null)
            // INVISIBLE keeps the icon's layout space, so the next double tap can show it again in
            // place.
            binding.iconTop?.visibility = View.INVISIBLE
    }

    companion object
}
