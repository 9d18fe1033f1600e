/*
 * Shows a navigation menu as a ViewPager with one page per screen type, each page drawn from a
 * cached bitmap of that screen, with a tab strip above it and a call button below. The screen type
 * chosen at creation selects the starting page; swiping or tapping writes the chosen type into the
 * activity-scoped NavigationViewModel, which also drives closing and bitmap refreshes. Opening
 * shrinks and shifts the whole pager into the gap between the tabs and the bottom panel while the
 * current page's corners round. Closing reverses this, then tells NavigatorActivity. The scale and
 * offset live in the companion object and are recomputed after layout.
 */
package uz.click.evo.ui.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.basemodule.extensions.px

import kotlinx.android.synthetic.main.fragment_screen.view.*

import kotlin.math.max

import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.utils.CustPagerTransformer
import uz.click.evo.utils.LruScreensCacheManager
import uz.click.evo.utils.adapter.OnPageSelectedListenerAdapter
import uz.click.evo.utils.layoutmanagers.stackcard.internal.DisplayUtil
import uz.click.evo.utils.roundedimageview.RoundedImageView
import uz.myid.android.sdk.ScreenUtils

class NavigationVPFragment : Fragment() {

    /**
     * Corner radius for pages not shown full screen, converted by the px extension; the open and
     * close animations scale it with elapsed time.
     */
    val radius: Float = 32f.px
    lateinit var viewMain: View
    lateinit var viewModel: NavigationViewModel

    /**
     * Set from the fragment arguments in onViewCreated, so it must not be read before then.
     */
    lateinit var currentTypeScreen: ScreenFragmentType

    override fun onResume() {
        super.onResume()
        setProfileName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewMain = inflater.inflate(R.layout.fragment_screen, null)
        // Scoped to the activity, so every fragment of that activity sees the same currentFragment
        // and event streams.
        viewModel = ViewModelProvider(activity!!).get(NavigationViewModel::class.java)

        return viewMain
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A missing bundle or a missing SCREEN_FRAGMENT string both end in IllegalStateException;
        // valueOf also throws if the stored name matches no enum constant.
        if (arguments == null) throw IllegalStateException()

        arguments?.getString(SCREEN_FRAGMENT)?.let { type ->

            currentTypeScreen = ScreenFragmentType.valueOf(type)

            openScreenElementsTransition()

            // The adapter must be attached before currentItem is set, or the index has no pages to
            // select.
            val currentScreenTypeIndex = listScreens.indexOf(currentTypeScreen)

            val adapter = ScreenViewPagerAdapter(context!!)

            requireView().vpScreen.let {
                it.adapter = adapter
            }

            requireView().vpScreen.let {
                it.currentItem = currentScreenTypeIndex

            }

            requireView().vpScreen.let {
                it.pageMargin = DisplayUtil.dpToPx(context!!, 24f)
            }

            requireView().tlTab.setupWithViewPager(requireView().vpScreen)
            // Posted so the tab strip is scrolled only after it has been laid out.
            requireView().tlTab.post {
                getView()?.tlTab?.setScrollPosition(currentScreenTypeIndex, 0f, true)
            }

            requireView().vpScreen.setPageTransformer(true, CustPagerTransformer(context!!))

            requireView().vpScreen.addOnPageChangeListener(object : OnPageSelectedListenerAdapter() {

                override fun onPageSelected(position: Int) {
                    // postValue hands the type over asynchronously, so observers see it on a later
                    // main-thread pass.
                    viewModel.currentFragment.postValue(listScreens[position])
                }
            })

            // calculateDefaults reads laid-out positions and heights, so it must run after layout;
            // the null check skips the work if the view was torn down first.
            requireView().vpScreen.post {
                if (getView()?.vpScreen == null) return@post
                calculateDefaults()
                startMenuAnimation()
            }

            setProfileName()

            viewModel.requestToCloseNavigation.observe(viewLifecycleOwner, Observer {
                closeAnimation()
            })

            viewModel.updateViewPagerScreen.observe(viewLifecycleOwner, Observer {
                it?.let { screenType -> updateScreen(screenType) }
            })

            requireView().llCallClick.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+998000000000", null))
                activity?.startActivity(intent)
            }

            openedNavigation()


        } ?: kotlin.run { throw IllegalStateException() }
    }

    /**
     * Rerun from onResume so a name changed elsewhere shows on return. Either name alone is
     * enough; a null part becomes empty, so with only a first name set the text is " First " with
     * both spaces kept.
     */
    private fun setProfileName() {
        if (Preferences.UserDetail.secondName.isNullOrEmpty() && Preferences.UserDetail.firstName.isNullOrEmpty()) {
            requireView().tvUserName.text = getString(R.string.hello)
        } else
            requireView().tvUserName.text =
                "${Preferences.UserDetail.secondName ?: ""} ${Preferences.UserDetail.firstName ?: ""} "
    }


    /**
     * Builds each page as a FrameLayout holding a RoundedImageView; that same FrameLayout is the
     * key object, which is why isViewFromObject compares by identity.
     */
    inner class ScreenViewPagerAdapter(private val context: Context) : PagerAdapter() {

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {

            val rlayout = FrameLayout(context)
            rlayout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            val imageView = RoundedImageView(context)

            // The tag lets updateScreen, openedNavigation and both animations find a page's image
            // with findViewWithTag; pages not currently instantiated are simply not found.
            imageView.tag = ITEM_PREFIX + position

            // The page of the current screen starts square so it matches the full-screen look
            // before startMenuAnimation rounds it.
            if (position != listScreens.indexOf(viewModel.currentFragment.value)) {
                imageView.setCornerRadius(radius)
            } else {
                imageView.setCornerRadius(0f)
            }


            imageView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER

            val metrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(metrics)

            val height = metrics.heightPixels
            val width = metrics.widthPixels

            // 0 follows the activity's current theme: 2 for night, 1 for day
            var currentTheme = Preferences.themeUI
            if (currentTheme == 0)
                activity?.let {
                    currentTheme = if (ScreenUtils.isDarkTheme(it))
                        2
                    else
                        1
                }


            // The cache key is the screen's cache name with the resolved theme digit appended, so
            // day and night snapshots of one screen are kept apart; with no cached bitmap, only
            // the placeholder background shows.
            val bitmap = LruScreensCacheManager.getInstance(context)
                .getBitmapFromMemCache(
                    listScreens[position].getCacheName() + currentTheme,
                    width, height, context
                )

            imageView.background =
                ContextCompat.getDrawable(context, R.drawable.altirnative_frame)


            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            }

            rlayout.addView(imageView)
            (collection as ViewPager).addView(rlayout)

            // A tap selects that page and then asks for the menu to close, which runs
            // closeAnimation through the observer.
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    requireView().vpScreen.currentItem = position
                    viewModel.requestToCloseNavigation.call()
                }
            })

            return rlayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(listScreens[position].titleResource)
        }

        override fun getCount(): Int {
            return listScreens.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
    }

    /**
     * Computed once per instance from the registration flag, so a change to that flag only takes
     * effect in a new fragment.
     */
    val listScreens: Array<ScreenFragmentType> = ScreenFragmentType.getValues(Preferences.userRegistered)

    /**
     * Reloads one page's image from the cache; the theme is resolved as in instantiateItem. If the
     * page is off screen and not instantiated, findViewWithTag returns null and nothing changes.
     */
    fun updateScreen(type: ScreenFragmentType) {

        val screenIndex = listScreens.indexOf(type)

        val imageView =
            requireView().vpScreen.findViewWithTag<RoundedImageView>(ITEM_PREFIX + screenIndex)

        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)

        val height = metrics.heightPixels
        val width = metrics.widthPixels

        var currentTheme = Preferences.themeUI
        if (currentTheme == 0)
            activity?.let {
                currentTheme = if (ScreenUtils.isDarkTheme(it))
                    2
                else
                    1
            }


        val bitmap = LruScreensCacheManager.getInstance(context!!)
            .getBitmapFromMemCache(
                listScreens[screenIndex].getCacheName() + currentTheme,
                width, height, context!!
            )

        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Needs currentFragment to hold a type in listScreens; otherwise indexOf gives -1 and the
     * array access throws. Jumps to that page without animation before starting the open
     * animations.
     */
    fun openedNavigation() {
        val screenIndex: Int = listScreens.indexOf(viewModel.currentFragment.value)
        val imageView = requireView().vpScreen.findViewWithTag<RoundedImageView>(ITEM_PREFIX + screenIndex)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        val width = metrics.widthPixels

        var currentTheme = Preferences.themeUI
        if (currentTheme == 0)
            activity?.let {
                currentTheme = if (ScreenUtils.isDarkTheme(it))
                    2
                else
                    1
            }


        val bitmap = LruScreensCacheManager.getInstance(context!!)
            .getBitmapFromMemCache(
                listScreens[screenIndex].getCacheName() + currentTheme,
                width, height, context!!
            )

        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap)
        }

        requireView().vpScreen.setCurrentItem(screenIndex, false)
        startMenuAnimation()
        openScreenElementsTransition()
    }

    /**
     * The shrink uses VP_SCALE and TRANSLAITON_X, so it is right only after calculateDefaults has
     * run. The radius grows linearly: at 150 of 300 ms it is half of radius.
     */
    private fun startMenuAnimation() {
        val currentView =
            (requireView().vpScreen?.findViewWithTag<RoundedImageView>(ITEM_PREFIX + listScreens.indexOf(viewModel.currentFragment.value)))

        currentView?.setCornerRadius(0f)

        requireView().vpScreen?.animate()
            ?.translationY(TRANSLAITON_X)
            ?.scaleX(VP_SCALE)
            ?.scaleY(VP_SCALE)
            ?.setDuration(DURATION)
            ?.setUpdateListener {
                currentView?.setCornerRadius(radius * (it.currentPlayTime.toFloat() / DURATION))
            }
            ?.setInterpolator(FastOutSlowInInterpolator())
            ?.start()
    }

    /**
     * Returns the pager to full size and the current page's corners to zero, clamped so they never
     * go negative.
     */
    private fun closeAnimation(position: Int = listScreens.indexOf(viewModel.currentFragment.value)) {
        val currentView = if (requireView().vpScreen != null)
            (requireView().vpScreen?.findViewWithTag<RoundedImageView>(ITEM_PREFIX + position))
        else null

        requireView().vpScreen?.animate()
            ?.translationY(0f)
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setDuration(DURATION)
            ?.setInterpolator(FastOutSlowInInterpolator())
            ?.setUpdateListener {
                currentView?.setCornerRadius(max(radius * (1 - ((it.currentPlayTime.toFloat() / DURATION))), 0f))
            }
            ?.withEndAction {
                (activity as? NavigatorActivity)?.navigationClosed()
                // Reset after notifying the activity so the page is rounded again when the menu
                // next opens.
                currentView?.setCornerRadius(radius)
            }
            ?.start()
    }


    // Fits the pager into the space between the tab strip and the bottom panel
    private fun calculateDefaults() {
        // Example: llBottom.y 1600 and a tab strip at y 200 with height 100 give a gap of 1600 -
        // 300 = 1300.
        val y1 = requireView().llBottom.y
        val y2 = requireView().tlTab.run { y + height }

        val heightLLTab = y1 - y2

        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)

        // With flVPMain 2000 high, the scale is 1300 / 2000 = 0.65.
        VP_SCALE = (heightLLTab) / requireView().flVPMain.height.toFloat()

        // Scaling about the centre trims (2000 - 1300) / 2 = 350 from top and bottom, so the
        // offset is 300 - 350 = -50, lifting the scaled top to the tab strip's bottom edge.
        val diff = ((requireView().flVPMain.height.toFloat() - heightLLTab) / 2)
        TRANSLAITON_X = requireView().tlTab.run { y + height } - diff
    }


    /**
     * The call button slides up from 12 dp below while the tab strip fades in from 70 % size after
     * 150 ms.
     */
    private fun openScreenElementsTransition() {
        comeViewAnimationBottom(requireView().llCallClick)
        requireView().tlTab.apply {
            scaleX = 0.7f;scaleY = 0.7f;alpha = 0f
        }.animate().alpha(1f).scaleY(1f).scaleX(1f).setStartDelay(150).setInterpolator(FastOutSlowInInterpolator()).setDuration(400)
            .start()
    }


    /**
     * Slides a view in from 6 dp to the right while fading it in, after a 400 ms delay.
     */
    private fun comeViewAnimationRight(view: View) {
        view.translationX = DisplayUtil.dpToPx(context!!, 6f).toFloat()
        view.alpha = 0f
        view.animate().translationX(0f)
            .alpha(1f)
            .setStartDelay(400)
            .setDuration(400)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    private fun comeViewAnimationBottom(view: View) {
        view.translationY = DisplayUtil.dpToPx(context!!, 12f).toFloat()
        view.alpha = 0f
        view.animate().translationY(0f)
            .alpha(1f)
            .setStartDelay(400)
            .setDuration(400)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    /**
     * Mirror of comeViewAnimationRight, starting 6 dp to the left.
     */
    private fun comeViewAnimationLeft(view: View) {
        view.translationX = DisplayUtil.dpToPx(context!!, 6f).toFloat() * -1
        view.alpha = 0f
        view.animate().translationX(0f)
            .alpha(1f)
            .setStartDelay(400)
            .setDuration(400)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    companion object {
        /**
         * Companion fields are shared by all instances; calculateDefaults overwrites them, and 0.6
         * is used only until it has run.
         */
        var TRANSLAITON_X: Float = 0f
        var VP_SCALE: Float = 0.6f
        const val PAGE_BETWEEN_MARGIN_DP = 24f


        const val SCREEN_FRAGMENT = "SCREEN_FRAGMENT"
        const val DURATION = 300L
        const val ITEM_PREFIX = "ITEM_PREFIX_"


        /**
         * Stores the enum name as a string; onViewCreated turns it back with valueOf.
         */
        fun getIntance(screenType: ScreenFragmentType): NavigationVPFragment {
            val fragment = NavigationVPFragment()
            val bundle = Bundle()
            bundle.putString(SCREEN_FRAGMENT, screenType.name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
