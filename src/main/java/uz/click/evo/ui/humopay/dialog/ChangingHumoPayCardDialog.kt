/*
 * A themed dialog that shows progress: it tints the status and navigation bars, inflates its
 * layout, and once the view exists it animates the progress bar from 30 to 70. Each dismissal,
 * whatever its cause, is passed on to the one registered listener, if any.
 */
package uz.click.evo.ui.humopay.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import uz.myid.android.sdk.ChangingHumoPayCardBinding
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.StyleIds
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat.getColor

class ChangingHumoPayCardDialog : Hilt_ChangingHumoPayCardDialog() {

    companion object

    private var _binding: ChangingHumoPayCardBinding? = null
    /**
     * Valid only from onCreateView until onDestroy; reading it outside that span throws a
     * NullPointerException.
     */
    val binding: ChangingHumoPayCardBinding get() = _binding!!
    private var dismissListener: DismissListener? = null

    override fun getTheme(): Int {
        return StyleIds.dialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window may not exist yet, so both bar colours are set through safe calls and are
        // skipped if it is null.
        dialog?.window?.statusBarColor = getColor(resources, ColorIds.systemBars, null)
        dialog?.window?.navigationBarColor = getColor(resources, ColorIds.systemBars, null)

        _binding = ChangingHumoPayCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped in onDestroy, so the view stays reachable through it after
        // onDestroyView until the fragment itself is destroyed.
        _binding = null
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, on every dismiss; a null listener is skipped.
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progressView.animateProgress(30, 70)
    }

    interface DismissListener{
        fun onDismiss()
    }

    /**
     * Only the last listener set is kept; passing null removes it.
     */
    fun setDismissListener(dismissListener: DismissListener?){
        this.dismissListener = dismissListener
    }

}

/** Animates the bar's progress from one value to the other. */
private fun ProgressBar.animateProgress(from: Int, to: Int) {
    // The animator drives setProgress through the "progress" property name, with the default
    // duration.
    ObjectAnimator.ofInt(this, "progress", from, to).start()
}
