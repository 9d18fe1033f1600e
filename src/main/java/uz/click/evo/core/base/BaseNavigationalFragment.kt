/*
 * Base for fragments that inflate a layout chosen by the subclass and run its init hook, then
 * store a bitmap snapshot of the root view in an in-memory screen cache under the subclass's cache
 * name. onCreateView must run first, because it fills the lateinit navigation view model and cache
 * that the later steps use. The NavigationViewModel is activity-scoped, so every fragment of the
 * same activity shares it. Arguments built by getBundle decide what animateState reports, and
 * showErrorDialog shows a single alert with only an OK button.
 */
package uz.click.evo.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import uz.click.evo.R
import uz.click.evo.ui.navigator.NavigationViewModel
import uz.click.evo.utils.LruScreensCacheManager
import uz.click.evo.utils.ScreenBitmapUtils
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

abstract class BaseNavigationalFragment : Fragment() {

    companion object {
        fun getBundle(animate: Boolean): Bundle{
            val bundle = Bundle()
            bundle.putBoolean(WITH_ANIMATION,animate)
            return bundle
        }

        const val WITH_ANIMATION = "WITH_ANIMATION"
    }


    abstract fun getLayout(): Int
    abstract fun init(savedInstanceState: Bundle?)

    lateinit var navigationViewModel: NavigationViewModel
    lateinit var lruScreenCache: LruScreensCacheManager
    var viewMain: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        navigationViewModel =
            ViewModelProvider(requireActivity()).get(NavigationViewModel::class.java)
        lruScreenCache = LruScreensCacheManager.getInstance(inflater.context)
        viewMain = inflater.inflate(getLayout(), null)
        return viewMain
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)

        // Posted to the view's queue so the snapshot is taken after the current layout pass. A
        // screen already cached under its name is not captured again, and capture failures are
        // only printed.
        view.post {
            if (!lruScreenCache.haveScreenInCache(getCacheName())) {
                try {
                    cacheScreen()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun showErrorDialog(message: String, title: String = "") {

        // Nothing is shown when the fragment has no fragment manager, such as when it is not
        // attached.
        if (fragmentManager == null) return

        val m = fragmentManager ?: return

        val existingDialog = m.findFragmentByTag(EvoAlertDialog::class.java.name)
        // A new alert is shown only if no dialog under the same tag is both added and visible, so
        // repeated errors do not stack dialogs.
        if (existingDialog == null || !existingDialog.isAdded || !existingDialog.isVisible) {
            val alertDialog = EvoAlertDialog.newInstance(
                title,
                message,
                true,
                false,
                getString(R.string.ok),
                "",
                null,
                18f,
                20f
            )

            alertDialog.show(m, EvoAlertDialog::class.java.name)
            alertDialog.listener = object : OnDialogCallback {
                // The OK action dismisses the dialog, and cancelling does nothing extra.
                override fun onSuccess() {
                    alertDialog.dismiss()
                }

                override fun onCancel() {
                }
            }
        }
    }


    abstract fun getCacheName(): String

    fun cacheScreen() {
        viewMain?.let {
            // activity!! throws if the fragment is detached, and the call from onViewCreated
            // catches that.
            ScreenBitmapUtils.getBitmapFromView(it, activity!!) { bmp ->

                lruScreenCache.addBitmapToMemoryCache(
                    getCacheName(),
                    bmp
                )
            }
        }
    }

    fun animateState() :AnimateState{
        val bundle = arguments
        // With no arguments at all the result is ANIMATE. Arguments that lack the key read false
        // and give NOT_ANIMATE, and getBundle(false) also gives NOT_ANIMATE.
        return if (bundle?.getBoolean(WITH_ANIMATION) ?: true) AnimateState.ANIMATE
          else
            AnimateState.NOT_ANIMATE
    }


    /**
     * These lifecycle overrides only call super and add no behaviour.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

}
