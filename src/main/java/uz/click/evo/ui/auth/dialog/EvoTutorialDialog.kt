/*
 * Shows a full-screen tutorial dialog that pages through five steps, each drawn by a child
 * TutorialFragment built from one Tutorial's title string, drawable and step number. The
 * ViewPager's current item is the shared state. The single button moves forward, the back key
 * moves backward, and a page-change listener relabels the button on the last page. The dialog
 * closes only from the last page through the button or from the first page through back. When the
 * view is created, the pager fades and scales in.
 */
package uz.click.evo.ui.auth.dialog

import android.animation.Animator
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.app.basemodule.extensions.show
import kotlinx.android.synthetic.main.dialog_tutorial.*
import uz.click.evo.R

class EvoTutorialDialog : DialogFragment() {

    class Tutorial(
            val titleId: Int,
            val resId: Int,
            val step: Int
    )

    lateinit var vpAdapter: ViewPagerAdapter

    /**
     * List order is page order, and the last index (4 here) decides when the button dismisses
     * instead of advancing.
     */
    private val tutorials = listOf(
            Tutorial(R.string.tutorial_step_one_text, R.drawable.tutorial_step_one, 1),
            Tutorial(R.string.tutorial_step_two_text, R.drawable.tutorial_step_two, 2),
            Tutorial(R.string.tutorial_step_three_text, R.drawable.tutorial_step_three, 3),
            Tutorial(R.string.tutorial_step_four_text, R.drawable.tutorial_step_four, 4),
            Tutorial(R.string.tutorial_step_five_text, R.drawable.tutorial_step_five, 5)
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        return object: Dialog(activity!!, theme) {
            // Back steps to the previous page, closing only from the first one
            override fun onBackPressed() {
                if (vpTutorial.currentItem == 0) {
                    dismiss()
                } else {
                    vpTutorial.setCurrentItem(vpTutorial.currentItem - 1, true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Status and navigation bar colours can only be set from API 21 onward, so older devices
        // keep the theme's bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
        }
        return inflater.inflate(R.layout.dialog_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The overridden onBackPressed calls dismiss itself, so back still closes the dialog from
        // page 0 despite this flag.
        isCancelable = false

        vpAdapter = ViewPagerAdapter(childFragmentManager, tutorials)
        vpTutorial.adapter = vpAdapter
        indicator.setViewPager(vpTutorial)

        // The indicator observes the adapter so that it would redraw its dots if the page count
        // changed.
        vpAdapter.registerDataSetObserver(indicator.dataSetObserver)

        // onPageSelected is not fired for the initial page 0, so the first label is set here.
        btnSuccess.text = getString(R.string.next)

        btnSuccess.setOnClickListener {
            // With five tutorials, tutorials.size - 1 is 4, so pressing on index 4 closes the
            // dialog.
            if (vpTutorial.currentItem == tutorials.size - 1) {
                dismiss()
            } else {
                vpTutorial.setCurrentItem(vpTutorial.currentItem + 1, true)
            }
        }

        vpTutorial.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == tutorials.size - 1) {
                    btnSuccess.text = getString(R.string.start_registration)
                } else {
                    btnSuccess.text = getString(R.string.next)
                }
            }
        })

        // Combined with the fixed 200 ms start delay, the pager is fully shown about 400 ms after
        // opening.
        animateOpenTutorials(200L)
    }

    private fun animateOpenTutorials(duration: Long = 150L) {
        // Starts at 95% size and invisible, so the animation grows and fades it to full size.
        vpTutorial.scaleX = 0.95f
        vpTutorial.scaleY = 0.95f
        vpTutorial.alpha = 0f

        vpTutorial.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(200L)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The ?. calls allow for the synthetic views being null if the view was torn
                    // down before the animation ends.
                    vpTutorial?.show()
                    indicator?.show()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    vpTutorial?.show()
                }

            })
            .start()
    }

    /**
     * With this behavior, only the visible page reaches RESUMED and the others stay at most
     * STARTED. Off-screen pages may be destroyed and rebuilt with saved state.
     */
    class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        private val list: List<Tutorial>
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Returns a fresh fragment on each call. The adapter calls this only when it has no saved
         * instance for that position.
         */
        override fun getItem(position: Int) =
            TutorialFragment.getInstance(
                list[position].titleId,
                list[position].resId,
                list[position].step
            )

        override fun getCount() = list.size
    }

    override fun getTheme() = R.style.TutorialDialog
}
