/*
 * Shows one news item that arrives as JSON in the fragment arguments: its image, date, like and
 * view counts, title, HTML body and an optional action button. The image is read from an LRU cache
 * keyed by the md5 of the URL's last path segment. On a cache miss it is either loaded with Glide
 * or filled in later when the view model's cacheUpdated reports this item's id. Likes go through
 * the activity-scoped NewsViewModel, from the heart button or a double tap on the image. The
 * newsLikeCount observer then redraws the count and icon from viewModel.selectedNews, which the
 * like handlers require to be non-null. Shared-element transition names are set on the views, and
 * the activity background turns light when the view is created and dark again in onDetach.
 */
package uz.click.evo.ui.news

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.app.basemodule.extensions.formatDate
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.md5
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragments_details_news.view.*

import uz.click.evo.R
import uz.click.evo.utils.LruScreensCacheManager
import uz.click.evo.utils.views.ModernScrollView

class DetailedNewsFragment : Fragment() {

    /**
     * Shared with the host activity and assigned in onViewCreated; every listener and observer
     * below reads it rather than keeping its own state.
     */
    lateinit var viewModel: NewsViewModel
    /**
     * Assigned in onCreateView so that it is ready before onViewCreated looks up the image.
     */
    lateinit var lruScreenCache: LruScreensCacheManager

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragments_details_news, null)
        val context = inflater.context
        lruScreenCache = LruScreensCacheManager.getInstance(context)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the enter transition until the arguments are parsed; it is resumed only inside the
        // SELECTED_NEWS branch.
        postponeEnterTransition()

        // Scoped to the activity, so it is the same instance the activity and other fragments use,
        // including the selectedNews and action it holds.
        viewModel = ViewModelProvider(requireActivity())[NewsViewModel::class.java]

        arguments?.let { bundle ->

            if (bundle.containsKey("SELECTED_NEWS")) {
                val news = Gson().fromJson(bundle.getString("SELECTED_NEWS"), PostNews::class.java)

                startPostponedEnterTransition()

                requireView().progress.show()
                news?.imageUrl?.let { imUrl ->

                    val userFileName = Uri.parse(imUrl).lastPathSegment?.md5() ?: "empty"

                    val bitmap = lruScreenCache.getBitmapFromCache(userFileName)
                    // A recycled bitmap cannot be drawn, so a cached entry is used only while it
                    // is still alive; otherwise the code takes the miss path.
                    if (bitmap != null && !bitmap.isRecycled) {
                        requireView().progress.hide()
                        if (!bitmap.isRecycled) {
                            requireView().ivContent.setImageBitmap(bitmap)
                        }

                    } else {
                        // With FROM_NOTIFY the fragment fetches the image itself. Otherwise it
                        // waits for another component to put the bitmap in the cache and announce
                        // the news id through cacheUpdated.
                        if (bundle.getBoolean("FROM_NOTIFY", false)) {

                            Glide.with(this)
                                .asBitmap()
                                .load(imUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(object : CustomTarget<Bitmap>() {
                                    // The bitmap is handed to the ImageView and the cache and is
                                    // not held by the target, so there is nothing to release here.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        // Cache the loaded bitmap and show it
                                        view?.progress?.hide()
                                        // Stored under the same key used for the lookup, so a
                                        // later opening of this item hits the cache.
                                        lruScreenCache.addBitmapToMemoryCache(userFileName, resource)
                                        if (!resource.isRecycled)
                                            view?.ivContent?.setImageBitmap(resource)
                                    }
                                })

                        } else {

                            // Only an emission equal to this item's id reacts. The bitmap is then
                            // read from the cache again under the same key, and a null result
                            // leaves the ImageView empty.
                            viewModel.cacheUpdated.observe(this, Observer {
                                if (news.id == it) {
                                    requireView().progress?.hide()
                                    requireView().ivContent?.setImageBitmap(
                                        lruScreenCache.getBitmapFromCache(
                                            userFileName
                                        )
                                    )
                                }
                            })
                        }
                    }
                }

                // publishedTime is in seconds and is scaled to milliseconds. The 1000L literal
                // makes the product a Long, so 1_600_000_000 becomes 1_600_000_000_000 with no Int
                // overflow.
                requireView().tvDate.text =
                        (news.publishedTime * 1000L).formatDate(timeFormatString = "dd.MM.yyyy")

                requireView().tvHeartCount.text = news.likes.toString()
                requireView().tvViewCount.text = news.views.toString()

                // The action is copied into the view model only when there is a URL. For actions
                // other than INFO and UPDATE the button keeps its layout text.
                if (news.url.isNullOrEmpty()) {
                    requireView().btnNext.hide()
                } else {
                    requireView().btnNext.show()
                    viewModel.action = news.action ?: NewsAction.UNKNOWN

                    when (news.action) {
                        NewsAction.INFO -> {
                            requireView().btnNext.setText(getString(R.string.news_go))
                        }
                        NewsAction.UPDATE -> {
                            requireView().btnNext.setText(getString(R.string.update))
                        }
                        else -> {}
                    }
                }
                val tempUrl = news.url
                // The listener reads viewModel.action when the click happens, not news.action, and
                // only INFO opens anything.
                requireView().btnNext.setOnClickListener {
                    when (viewModel.action) {
                        NewsAction.INFO -> {
                            // If no app can handle ACTION_VIEW, startActivity throws. The catch
                            // logs the error to Crashlytics, shows a toast and copies the link to
                            // the clipboard so the user can still open it by hand.
                            try {
                                val browserIntent = Intent(Intent.ACTION_VIEW)
                                browserIntent.data = Uri.parse(tempUrl)
                                startActivity(browserIntent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.cant_open_browser),
                                    Toast.LENGTH_SHORT
                                ).show()
                                val clipboard =
                                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(
                                    ClipData.newPlainText(
                                        "Click news link",
                                        news.url
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }

                // The flag-taking overload exists from API 24 (N); older devices use the
                // single-argument form.
                val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(news.textContent, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(news.textContent)
                }

                // The SPANNABLE buffer type is what makes the cast to Spannable a few lines below
                // valid.
                requireView().tvTextContent.setText(htmlText, TextView.BufferType.SPANNABLE)
                // Link handling is turned off first and re-enabled only when the HTML contains
                // anchors or Linkify installs its own.
                requireView().tvTextContent.setMovementMethod(null)
                requireView().tvTextContent.setLinksClickable(true)
                requireView().tvTextContent.setLinkTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
                // Linkify.addLinks strips existing URLSpans before adding its own matches. The
                // HTML anchors, with their ranges, are therefore recorded first so they can be
                // restored.
                val linkedText = requireView().tvTextContent.text as Spannable
                val htmlLinks = linkedText.getSpans(0, linkedText.length, URLSpan::class.java)
                    .map { Triple(it, linkedText.getSpanStart(it), linkedText.getSpanEnd(it)) }
                Linkify.addLinks(
                    requireView().tvTextContent,
                    Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
                )
                for ((span, start, end) in htmlLinks) {
                    // getSpans returns spans that overlap the range, so an anchor is restored only
                    // where Linkify left no URLSpan. For example, an anchor over "here" at 10..14
                    // is reattached, while a plain URL Linkify matched is not duplicated.
                    if (linkedText.getSpans(start, end, URLSpan::class.java).isEmpty()) {
                        linkedText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Clickable HTML anchors need LinkMovementMethod even when Linkify found no plain
                // URL or email to link.
                if (htmlLinks.isNotEmpty()) {
                    requireView().tvTextContent.movementMethod = LinkMovementMethod.getInstance()
                }

                // The initial heart state comes from the parsed item; later changes come only
                // through the newsLikeCount observer.
                if (news.likeStatus) {
                    requireView().ivHeart.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireView().ivHeart.context,
                            R.drawable.ic_heart_filled
                        )
                    )
                } else {
                    requireView().ivHeart.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireView().ivHeart.context,
                            R.drawable.ic_heart
                        )
                    )
                }
                requireView().tvTitle.text = news.title

                // The updated count comes back through newsViewCountChange, which is observed
                // below.
                viewModel.changeViewCount()
            }
        }

        // Registered outside the arguments block, so it is active even when no item was passed.
        viewModel.newsViewCountChange.observe(this, Observer {
            requireView().tvViewCount.text = it.toString()
        })

        // Shared-element transitions match views by these names, so each one must equal the name
        // on the corresponding view of the screen it transitions from.
        ViewCompat.setTransitionName(requireView().ivContent, "ivContent")
        ViewCompat.setTransitionName(requireView().tvDate, "tvDate")
        ViewCompat.setTransitionName(requireView().ivHeart, "ivHeart")
        ViewCompat.setTransitionName(requireView().tvHeartCount, "tvHeartCount")
        ViewCompat.setTransitionName(requireView().ivView, "ivView")
        ViewCompat.setTransitionName(requireView().tvViewCount, "tvViewCount")
        ViewCompat.setTransitionName(requireView().tvTitle, "tvTitle")
        ViewCompat.setTransitionName(requireView().tvTextContent, "tvTextContent")
        ViewCompat.setTransitionName(requireView().llMain, "slMain")

        (activity as NewsActivity).startChangeBackgroundToLight()

        // Finishing a drag gesture on the scroll view closes the screen the same way the back
        // button does.
        requireView().msvMain.closeDragListener = object : ModernScrollView.CloseDragListener {
            override fun onDragStart() {}
            override fun onDragComplete() {
                activity?.onBackPressed()
            }
        }

        // Double-tap detection counts only ACTION_DOWN. With a down at 1000 ms and another at 1200
        // ms, 200 < 300 triggers a like, and lastClickTime resets to 0. A third down at 1400 ms
        // then gives 1400 ≥ 300 and starts a new pair instead of triggering again. The handler
        // returns false, so the touch is never consumed.
        requireView().ivContent.setOnTouchListener(object : View.OnTouchListener {
            var lastClickTime: Long = 0
            val DOUBLE_CLICK_TIME_DELTA = 300

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {

                    requireView().ivHeartInCenter.clearAnimation()
                    requireView().ivHeartInCenter.visibility = View.VISIBLE
                    requireView().ivHeartInCenter.scaleX = 0f
                    requireView().ivHeartInCenter.scaleY = 0f

                    val news = (viewModel.selectedNews)!!
                    // A double tap only ever likes; unliking is left to the heart button.
                    if (!news.likeStatus) {
                        viewModel.likeNews()
                    }

                    if (requireView().ivHeartInCenter != null) {
                        // The center heart grows from 0 to 1 over 300 ms with an overshoot, waits
                        // 200 ms, shrinks back over 300 ms and is then hidden.
                        requireView().ivHeartInCenter.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(OvershootInterpolator(4f))
                            .setDuration(300)
                            .withEndAction {
                                if (requireView().ivHeartInCenter != null) {
                                    requireView().ivHeartInCenter.animate()
                                        .scaleX(0f)
                                        .scaleY(0f)
                                        .setInterpolator(AccelerateInterpolator())
                                        .setStartDelay(200)
                                        .setDuration(300)
                                        .withEndAction {
                                            requireView().ivHeartInCenter?.visibility =
                                                View.INVISIBLE
                                        }
                                        .start()

                                }
                            }
                            .start()
                    }
                    lastClickTime = 0
                } else {
                    lastClickTime = clickTime
                }

                return false
            }
        })

        // tvHeartCount is given this digit character order and a 300 ms duration before the
        // observer below starts calling setText with new counts.
        requireView().tvHeartCount.addCharOrder("0123456789")
        requireView().tvHeartCount.setAnimationDuration(300L)

        // Toggles the like according to the state held in viewModel.selectedNews, not the parsed
        // copy.
        requireView().ivHeart.setOnClickListener {
            val news = (viewModel.selectedNews)!!
            if (news.likeStatus) {
                viewModel.unlikeNews()
            } else {
                viewModel.likeNews()
            }
        }

        // The icon follows viewModel.selectedNews.likeStatus at the moment of each emission, so it
        // reflects whatever state the view model holds for the item.
        viewModel.newsLikeCount.observe(this, Observer {
            requireView().tvHeartCount.setText(it.toString())
            val news = (viewModel.selectedNews)!!
            if (news.likeStatus) {
                requireView().ivHeart.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireView().ivHeart.context,
                        R.drawable.ic_heart_filled
                    )
                )
            } else {
                requireView().ivHeart.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireView().ivHeart.context,
                        R.drawable.ic_heart
                    )
                )
            }
        })
    }


    /**
     * Undoes the light background set in onViewCreated when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as NewsActivity).startChangeBackgroundToDark()
    }
}
