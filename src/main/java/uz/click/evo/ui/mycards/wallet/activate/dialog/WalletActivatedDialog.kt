/*
 * Shows the success dialog after wallet activation. It picks an image by the identified flag in
 * its arguments and shows each message from the activity-scoped view model with a sound and a
 * pop-in animation. onViewCreated creates the media player before it starts observing, and
 * onDestroyView releases it. The close button reports onToHomePage and sets a flag so the later
 * dismissal skips onDismiss, while any other dismissal reports onDismiss.
 */
package uz.click.evo.ui.mycards.wallet.activate.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.DialogWalletActivatedBinding
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.AudioUtils
import uz.myid.android.sdk.CardsWalletViewModel
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class WalletActivatedDialog :
    Hilt_WalletActivatedDialog<DialogWalletActivatedBinding>(DialogWalletActivatedBinding::inflate) {

    /**
     * Scoped to the host activity, so a value posted to info there reaches this dialog.
     */
    private val walletViewModel: CardsWalletViewModel by activityViewModels()
    private lateinit var mediaPlayer : MediaPlayer

    /**
     * Set only by the close button and read in onDismiss to tell a button close from a cancel.
     */
    private var closedByUser = false

    private var listener: WalletActivateDialogListener? = null

    fun setListener(listener: WalletActivateDialogListener?) {
        this.listener = listener
    }

    /**
     * Rewinding to 0 before start lets the sound play again for each delivered message, not only
     * the first.
     */
    private fun showMessage(message: String) {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }
        binding.h.text = message
        CodeRenderer.underlineMatches(
            message,
            listOf(requireContext().getString(R.string.cashback)),
            binding.h
        )
        binding.h.show()
        // Each message starts from zero scale and alpha, then after 80 ms grows over 250 ms; the
        // overshoot interpolator carries it slightly past full size before it settles.
        with(binding.h) {
            scaleX = 0.0f
            scaleY = 0.0f
            alpha = 0.0f
            animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setStartDelay(80)
                .setDuration(250)
                .setInterpolator(OvershootInterpolator(1.0f))
                .start()
        }

    }

    /**
     * Does not dismiss the dialog itself; it only marks the close as user-made and hands
     * navigation to the listener.
     */
    fun onCloseClicked(view: View) {
        closedByUser = true
        listener?.onToHomePage()
    }

    override fun getTheme(): Int = StyleIds.walletDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only report a dismissal that was not triggered by the action button
        if (!closedByUser) {
            listener?.onDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back press and outside touch can dismiss the dialog, and those dismissals reach
        // onDismiss with closedByUser still false.
        isCancelable = true
        // A missing or non-Boolean argument gives null, which selects the not-identified image.
        val isFlippedPlastic by lazy {
            arguments?.get(KEY_IDENTIFIED) as? Boolean
        }
        if (isFlippedPlastic == true) {
            binding.e.setImageResource(DrawableIds.icWalletIdentified)
        } else {
            binding.e.setImageResource(DrawableIds.icWalletNotIdentified)
        }

        binding.b.setOnClickListener(this::onCloseClicked)

        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.cashback_sound)
        AudioUtils.adjustPlayerVolume(mediaPlayer, requireContext())

        // Observing with the view lifecycle stops delivery once the view is destroyed, and
        // LiveData hands over a value it already holds when the dialog starts.
        walletViewModel.info.observe(viewLifecycleOwner, ::showMessage)
    }

    override fun onDestroyView() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        super.onDestroyView()
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, ColorIds.systemBars, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, ColorIds.systemBars, null)

        // In light mode the light-status-bar flag asks for dark status icons; night mode sets only
        // the stable-layout flag.
        if (isNightModeActive()) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object Factory {

        private const val KEY_IDENTIFIED = "KEY_IDENTIFIED"

        fun newInstance(
            isFlippedPlastic: Boolean
        ): WalletActivatedDialog {
            return WalletActivatedDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IDENTIFIED, isFlippedPlastic)
                }
            }
        }
    }
}
