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
import uz.myid.android.sdk.H
import uz.myid.android.sdk.eje
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.ho
import uz.myid.android.sdk.mdh
import uz.myid.android.sdk.odk
import uz.myid.android.sdk.qjl
import uz.myid.android.sdk.s3r
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.ugk
import uz.myid.android.sdk.vao
import uz.myid.android.sdk.zfk

@AndroidEntryPoint
class WalletActivatedDialog :
    Hilt_WalletActivatedDialog<DialogWalletActivatedBinding>(DialogWalletActivatedBinding::inflate) {

    private val viewModel : ho by activityViewModels()
    private lateinit var mediaPlayer : MediaPlayer

    /**
     * Set only by the action button, so the onDismiss that may follow is not also reported to the
     * listener. Never reset.
     */
    private var closedByUser = false

    private var listener: s3r? = null

    fun setListener(listener: s3r?) {
        this.listener = listener
    }

    private fun showMessage(message: String) {
        if (::mediaPlayer.isInitialized) {
            // Rewinds so the sound replays from the start on every message, not just the first.
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }
        binding.h.text = message
        vao.e(
            message,
            listOf(requireContext().getString(ggk.i1)),
            binding.h
        )
        binding.h.H()
        with(binding.h) {
            // The text starts invisible at zero size. It grows in after an 80 ms delay over 250
            // ms, so it is done by about 330 ms, overshooting full size briefly before settling.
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
     * Does not dismiss the dialog itself; closing is left to the listener. The flag is set first.
     */
    fun onCloseClicked(view: View) {
        closedByUser = true
        listener?.a()
    }

    override fun getTheme(): Int = ugk.n

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only report a dismissal that was not triggered by the action button
        if (!closedByUser) {
            listener?.onDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true
        // A missing or non-Boolean argument gives null, which selects the l0 image.
        val isFlippedPlastic by lazy {
            arguments?.get(KEY_IDENTIFIED) as? Boolean
        }
        if (isFlippedPlastic == true) {
            binding.e.setImageResource(odk.m0)
        } else {
            binding.e.setImageResource(odk.l0)
        }

        binding.b.setOnClickListener(this::onCloseClicked)

        // Created before the observer below is attached, so showMessage normally finds the player
        // ready.
        mediaPlayer = MediaPlayer.create(requireContext(), zfk.q)
        eje.b(mediaPlayer, requireContext())

        viewModel.M().j(this, mdh(::showMessage))
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = qjl.d(resources, uck.R, null)
        dialog?.window?.navigationBarColor = qjl.d(resources, uck.R, null)

        // Dark status bar icons are requested only in day mode. Night mode uses just the stable
        // layout flag.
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
