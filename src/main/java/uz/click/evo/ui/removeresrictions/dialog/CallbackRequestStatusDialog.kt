/*
 * Shows a dialog with a title, a subtitle, confirm and cancel buttons, and a countdown of what
 * remains of a five-minute wait. When the countdown ends, it reveals a finished container. The
 * factory packs the texts and the elapsed time into the fragment arguments. onViewCreated reads
 * them back, binds the views and starts the timer. Button taps go to whichever listener was set
 * through setListener, and the timer is cancelled when the view is destroyed.
 */
package uz.click.evo.ui.removeresrictions.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DialogCallbackStatusBinding
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.StyleIds
import androidx.core.os.bundleOf
import com.app.basemodule.extensions.show

class CallbackRequestStatusDialog :
  BaseDialogFragment<DialogCallbackStatusBinding>(DialogCallbackStatusBinding::inflate) {

  private var timer: CountDownTimer? = null
  /**
   * UTC keeps the device's zone offset out of the output, so 90000 remaining milliseconds show as
   * 01:30.
   */
  val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
  private var listener: ClickListener? = null
  override fun getTheme(): Int = StyleIds.callbackStatusDialogTheme

  override fun onDestroyView() {
    super.onDestroyView()
    timer?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val data = arguments?.let {
      val title = it["TITLE"] as? String
      val subTitle = it["SUB_TITLE"] as? String
      // TIME holds elapsed milliseconds; if it is missing or not a Long, it becomes 0, which gives
      // the full five minutes.
      val time = it["TIME"] as? Long
      val confirmBtnText = it["BTN_TEXT"] as? String

      Data(
        title = title,
        subTitle = subTitle,
        time = time ?: 0L,
        btnText = confirmBtnText ?: getString(StringIds.callbackStatusButtonText)
      )
    } ?: Data(btnText = getString(StringIds.callbackStatusButtonText))

    binding.tvTitle.text = data.title
    binding.tvSubtitle.text = data.subTitle
    binding.btnConfirm.text = data.btnText
    binding.btnCancel.setOnClickListener {
      listener?.onCancel()
    }
    binding.btnConfirm.setOnClickListener {
      listener?.onConfirm()
    }

    // Stops any timer left from an earlier view before a new one replaces it.
    timer?.cancel()
    // Counts down what is left of the five-minute wait
    timer = object : CountDownTimer(5 * 60 * 1000L - data.time, 1000) {
      override fun onFinish() {
        // bindingOrNull lets a finish that arrives after the view is gone do nothing.
        bindingOrNull?.finishedContainer?.show()
      }

      override fun onTick(millisUntilFinished: Long) {
        binding.tvTimer.text = timeFormat.format(millisUntilFinished)
      }
    }
    // Starts only if more than a second remains: a time of 299500 leaves 500 ms, so no timer runs.
    if ((5 * 60 * 1000L - data.time) > 1000) {
      timer?.start()
    }
  }

  override fun configureWindow(dialog: Dialog?) {
    dialog?.window?.statusBarColor = FontLoader.getColor(resources, ColorIds.systemBarColor, null)
    dialog?.window?.navigationBarColor = FontLoader.getColor(resources, ColorIds.systemBarColor, null)
  }

  fun setListener(listener: ClickListener?) {
    this.listener = listener
  }

  interface ClickListener {
    fun onConfirm()
    fun onCancel()
  }

  private data class Data(
    val title: String? = null,
    val subTitle: String? = null,
    val btnText: String? = null,
    val time: Long = 0L
  )

  companion object Factory {
    /**
     * Arguments keep these values when the fragment is recreated; the listener is not among them.
     */
    fun create(
      title: String,
      subTitle: String,
      btnText: String,
      time: Long
    ): CallbackRequestStatusDialog =
      CallbackRequestStatusDialog().apply {
        arguments = bundleOf(
          "TITLE" to title,
          "SUB_TITLE" to subTitle,
          "BTN_TEXT" to btnText,
          "TIME" to time
        )
      }
  }
}
