/*
 * Shows a cancelable info dialog with two texts, an icon and an action button, and fades and
 * slides those four views in one after another. onViewCreated fills the texts from the arguments,
 * makes the views transparent and posts playEntranceAnimation. That method checks that the view is
 * still present before it calls animateViews.
 */
package uz.click.evo.ui.cardapplication.picktype.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DialogInfoCardApplicationBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.StyleIds
import uz.click.sdui.utils.Utils.dpToPx

class CardApplicationInfoDialog :
    Hilt_CardApplicationInfoDialog<DialogInfoCardApplicationBinding>(DialogInfoCardApplicationBinding::inflate) {

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true
        val text by lazy { arguments?.get(TEXT) as? String }
        val subText by lazy { arguments?.get(SUB_TEXT) as? String }
        // The TEXT argument fills subtitleText and SUB_TEXT fills titleText; a null argument
        // leaves the layout's own text.
        text?.let {
            binding.subtitleText.text = it
        }
        subText?.let {
            binding.titleText.text = it
        }

        // Tapping the button, the badge container or the details layout closes the dialog.
        binding.actionButton.setOnClickListener { dismiss() }
        binding.badgeContainer.setOnClickListener { dismiss() }
        binding.detailsLayout.setOnClickListener { dismiss() }

        // Начальное состояние анимации
        binding.run {
            iconImage.alpha = 0f
            subtitleText.alpha = 0f
            titleText.alpha = 0f
            actionButton.alpha = 0f
        }

        // Posting runs the animation later on the UI thread, after this method has returned.
        binding.badgeContainer.post { playEntranceAnimation() }
    }

    private fun playEntranceAnimation() {
        // By the time the posted call runs, the view may be gone or the fragment detached, so both
        // are checked.
        if (bindingOrNull?.badgeContainer == null) return
        bindingOrNull?.let {
            if (!isAdded) return
            animateViews(
                arrayOf(
                    it.iconImage,
                    it.subtitleText,
                    it.titleText,
                    it.actionButton
                )
            )
        }
    }

    fun animateViews(views: Array<View>) {
        for (i in views.indices) {
            val view = views[i]
            view.alpha = 0f
            view.translationY = dpToPx(view.context, 16f)
            // Each view starts 16 dp low and rises while fading in over 200 ms. The delay works
            // out to i times 100 ms, so the four views start at 0, 100, 200 and 300 ms, and the
            // last one finishes at 500 ms.
            view.animate()
                .alpha(1f)
                .setStartDelay((i * 200 - i * 100).toLong())
                .setInterpolator(DecelerateInterpolator())
                .translationY(0f)
                .setDuration(200)
                .start()
        }
    }

    /**
     * The status and navigation bars take the dialog's background color.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.apply {
            statusBarColor = ContextColors.getColor(resources, ColorIds.cardApplicationInfoBackground, null)
        }
        dialog?.window?.apply {
            navigationBarColor = ContextColors.getColor(resources, ColorIds.cardApplicationInfoBackground, null)
        }
    }

    companion object {
        private const val TEXT = "TEXT"
        private const val SUB_TEXT = "SUB_TEXT"

        fun newInstance(text: String?, subText: String?): CardApplicationInfoDialog {
            val args = Bundle()
            args.putString(TEXT, text)
            args.putString(SUB_TEXT, subText)

            val fragment = CardApplicationInfoDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
