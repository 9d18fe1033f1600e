/*
 * Shows the details of one home service payment, takes an amount from the user and passes the
 * payment on to the confirm screen. The launching intent carries a home and a payment, which go
 * into the view model through setData. The view model's LiveData then drives the screen: validity
 * redraws the commission and total line and turns the pay button on or off, loading toggles an
 * overlay, and payment info fills a list of caption and value rows. Typing in the amount field
 * writes selectedAmount back to the view model. The private helpers at the bottom give a plain
 * EditText the calls the screen makes on it.
 */
package uz.click.evo.ui.myhome.payment.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import android.content.Context
import android.graphics.Typeface
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo
import uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmActivity
import uz.myid.android.sdk.ActivityMyHomePaymentInfoBinding
import uz.myid.android.sdk.Language as AppLanguage
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.R
import uz.myid.android.sdk.InsetsUtils
import uz.myid.android.sdk.format
import uz.myid.android.sdk.fadeIn
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show as visible

class MyHomePaymentInfoActivity : Hilt_MyHomePaymentInfoActivity<ActivityMyHomePaymentInfoBinding, MyHomePaymentInfoViewModel>(
  ActivityMyHomePaymentInfoBinding::inflate
) {

  /**
   * Read only in updateSummary, where it decides whether each label goes before or after its
   * number.
   */
  @Inject
  lateinit var localeConfiguration: LocaleConfiguration

  /**
   * Set in initContent before any observer is registered, so updateSummary always finds it
   * initialized.
   */
  lateinit var decimalFormat: DecimalFormat

  override val viewModel: MyHomePaymentInfoViewModel by viewModels()

  companion object Starter {

    // The two extra keys must match the ones initContent checks and reads back.
    fun createIntent(activity: Activity, myHome: MyHomeData, item: MyHomePayment): Intent {

      val intent = Intent(activity, MyHomePaymentInfoActivity::class.java)

      intent.putExtra("MY_HOME", myHome)
      intent.putExtra("PAYMENT_SERVICE", item)

      return intent
    }

  }

  override fun initContent(savedInstanceState: Bundle?) {
    setStatusBarColor(R.color.status_bar)

    InsetsUtils.applyBottomInsets(binding.llBottom)

    // Both extras are needed; if either is absent, or has the wrong type, the screen calls finish
    // instead of loading data.
    if (intent.hasExtra("MY_HOME") && intent.hasExtra(
        "PAYMENT_SERVICE"
      )
    ) {
      val myHomData by lazy {
        // The safe cast turns an extra of some other type into null, which sends the code to the
        // finish branch below.
        intent?.extras?.get("MY_HOME") as? MyHomeData
      }

      val paymentService by lazy {
        intent?.extras?.get("PAYMENT_SERVICE") as? MyHomePayment
      }


      if (myHomData != null && paymentService != null) {
        viewModel.setData(myHomData!!, paymentService!!)
      } else finish()
    } else finish()

    // Grouping uses a space and the decimal point is always '.', whatever the locale, so
    // 1234567.891 prints as "1 234 567.89" and 1500 as "1 500", with no trailing zeros.
    val symbols = DecimalFormatSymbols(Locale.getDefault())

    symbols.groupingSeparator = ' '
    symbols.decimalSeparator = '.'
    decimalFormat = DecimalFormat("#,###.##", symbols)

    binding.amountView.setCurrency(" ${getString(R.string.currency_uzs)}")
    binding.amountView.setTypeface(getCrazyTypeface(this, R.font.font_medium))
    // The helper removes spaces and parses a Double, and toString turns that into a BigDecimal: "1
    // 500" gives 1500.0, while empty or non-numeric text gives null.
    binding.amountView.setOnValueChangedListener { value, string ->
      viewModel.selectedAmount = value?.let { BigDecimal(it.toString()) }
    }
    // Prefills the field with the payment's current amount, or leaves it empty when the payment
    // has none.
    binding.amountView.setText(viewModel.myHomePayment?.amount?.let { AmountHelper.fromatBalance(it) } ?: "")

    // Move the cursor to the end of the prefilled amount once the view is laid out
    binding.amountView.post {
      // The safe call skips setting the cursor when bindingOrNull returns null by the time the
      // posted action runs.
      bindingOrNull()?.amountView?.setSelection(
        binding.amountView.text.length
      )
    }

    binding.buttonBack.setOnClickListener {
      onBackPressed()
    }

    viewModel.myHome?.let {
      binding.textServiceName.text = it.name
    }

    binding.buttonPay.setOnClickListener {
      if (viewModel.myHomePayment != null && viewModel.selectedAmount != null) {
        // The entered amount replaces the payment's own amount before the id and name checks, so
        // it stays written even when one of them is null and the click stops early.
        viewModel.myHomePayment!!.amount = viewModel.selectedAmount!!

        val myHomeId = viewModel.myHome?.id ?: return@setOnClickListener
        val myHomeName = viewModel.myHome?.name ?: return@setOnClickListener

        startActivity(
          MyHomePaymentConfirmActivity.newIntent(
            this, myHomeId,
            myHomeName,
            viewModel.myHome?.paymentDate,
            listOf(viewModel.myHomePayment!!),
            viewModel.selectedAmount
          )
        )
      }
    }

    // Both observers listen to the same validity stream: this one rebuilds the summary text, and
    // the next one gets the inverted value to set error visibility and the button state.
    viewModel.amountValidLiveData.observe(this) { enabled -> updateSummary(enabled) }

    viewModel.amountValidLiveData.observe(this) { valid -> updateErrorVisibility(!valid) }

    viewModel.loadingLiveData.observe(this) { enabled -> updateLoading(enabled) }

    viewModel.paymentInfoLiveData.observe(this) { enabled -> showPaymentInfo(enabled) }
  }

  /**
   * Builds one line of commission, then total, then currency. Outside Uzbek the label comes before
   * each number; in Uzbek it comes after. For example, commission 1500 and total 101500 in a
   * non-Uzbek locale give "<commission label> 1 500 <total label> 101 500  <currency>". The line
   * goes into tvError, which updateErrorVisibility shows or hides.
   */
  private fun updateSummary(show: Boolean) {
    val amountCommission = StringBuilder()

    if (localeConfiguration.getConfig() != AppLanguage.UZBEK) {
      val commissionTextPrefix = getString(R.string.my_home_amount_com_prefix)

      amountCommission.append("$commissionTextPrefix ${decimalFormat.format(viewModel.commission)} ")
    } else {
      amountCommission.append("${decimalFormat.format(viewModel.commission)} ${
        getString(
          R.string.my_home_amount_com_prefix
        )
      } ")
    }

    if (localeConfiguration.getConfig() != AppLanguage.UZBEK) {
      val totalTextPrefix = getString(R.string.my_home_amount_total_prefix)

      amountCommission.append("$totalTextPrefix ${decimalFormat.format(viewModel.total)} ")
    } else {
      amountCommission.append("${decimalFormat.format(viewModel.total)} ${
        getString(
          R.string.my_home_amount_total_prefix
        )
      } ")
    }

    amountCommission.append(" ${resources.getString(R.string.currency_uzs)}")

    binding.tvError.text = amountCommission.toString()
  }

  /**
   * When show is true (the amount is invalid) the summary is hidden and pay is disabled. When the
   * amount is valid, pay is enabled and the summary shows only if the field has text.
   */
  private fun updateErrorVisibility(show: Boolean) {
    if (show) {
      binding.tvError.gone()
      binding.buttonPay.disable()
    } else {
      if (binding.amountView.text.toString().isNotEmpty()) {
        binding.tvError.visible()
      } else {
        binding.tvError.gone()
      }
      binding.buttonPay.enable()
    }
  }

  private fun updateLoading(show: Boolean) {
    if (show) {
      binding.flLoading.visible()
    } else {
      binding.flLoading.gone()
    }
  }

  private fun showPaymentInfo(paymentInformation: MyHomePaymentInfo?) {
    // A null emission leaves the rows already shown unchanged.
    if (paymentInformation == null) return

    // Clearing the container first stops a repeated emission from adding the rows twice.
    binding.llInfo.removeAllViews()

    val leftCaption = getString(R.string.my_home_payment_service_caption)

    // Relies on setData having stored the payment; the first row is always the service name, and
    // the server's label and value pairs follow in their own order.
    val rightValue = viewModel.myHomePayment!!.name

    addInfoRow(leftCaption, rightValue, binding.llInfo)

    val info = paymentInformation.info

    info.forEach {
      addInfoRow(it.label, it.value, binding.llInfo)
    }

    binding.llContainer.fadeIn()
  }

  /**
   * Creates a row view from two given values and adds it into a container
   * @param leftValue - a caption for a current row
   * @param rightValue - a current value
   * @param container - a parent Layout
   */
  private fun addInfoRow(leftValue: String?, rightValue: String?, container: LinearLayout) {
    val typedValue = TypedValue()
    resources.getValue(R.dimen.base_text_size, typedValue, true)
    // The dimen resource is read as a raw float and used as a dip size, not resolved to pixels.
    val scaleInfoText = typedValue.float
    val textLeft = TextView(this)
    textLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleInfoText)
    textLeft.gravity = Gravity.START or Gravity.CENTER_VERTICAL

    textLeft.setTextColor(ContextCompat.getColor(this, R.color.primary_text))
    textLeft.setTypeface(getCrazyTypeface(this, R.font.font_medium))

    textLeft.text = leftValue

    val textRight = TextView(this)
    textRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleInfoText)
    textRight.gravity = Gravity.END or Gravity.CENTER_VERTICAL

    textRight.setTextColor(ContextCompat.getColor(this, R.color.primary_text))
    textRight.setTypeface(getCrazyTypeface(this, R.font.font_regular))

    textRight.text = rightValue

    val horContainer = LinearLayout(this)
    horContainer.orientation = LinearLayout.HORIZONTAL
    // Caption and value each get weight 1, so they share the row width; the caption also has a
    // 20dp end gap before the value.
    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutParams.gravity = Gravity.CENTER_VERTICAL
    layoutParams.setMarginEnd(ConvertUtils.dpToPx(horContainer.context, 20))
    layoutParams.topMargin = ConvertUtils.dpToPx(horContainer.context, 4)
    layoutParams.bottomMargin = ConvertUtils.dpToPx(horContainer.context, 4)
    layoutParams.weight = 1f

    horContainer.addView(textLeft, layoutParams)

    val layoutParamsRight = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutParamsRight.gravity = Gravity.CENTER_VERTICAL
    layoutParamsRight.topMargin = ConvertUtils.dpToPx(horContainer.context, 4)
    layoutParamsRight.bottomMargin = ConvertUtils.dpToPx(horContainer.context, 4)
    layoutParamsRight.weight = 1f

    horContainer.addView(textRight, layoutParamsRight)

    container.addView(
      horContainer, ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ))

  }

}

// The helpers the screen names, in the forms it calls them: the amount field is a plain
// EditText (its currency the hint, its value the typed number), the fonts by ResourcesCompat.
private fun EditText.setCurrency(currency: String) {
  // The currency is shown only as hint text, so it disappears once the user types.
  hint = currency
}

private fun EditText.setOnValueChangedListener(listener: (Double?, String) -> Unit) {
  // Spaces are removed before parsing so that grouped text such as "12 000" still parses; the raw
  // text is passed along as the second argument.
  doAfterTextChanged { listener(it.toString().replace(" ", "").toDoubleOrNull(), it.toString()) }
}

private fun getCrazyTypeface(context: Context, font: Int): Typeface? = ResourcesCompat.getFont(context, font)

private object AmountHelper {
  // Formatting is delegated entirely to the format extension.
  fun fromatBalance(amount: BigDecimal): String = amount.format()
}

private object ConvertUtils {
  /**
   * Multiplies dp by the screen density and truncates the result: 20dp at density 2.625 gives
   * 52.5, which becomes 52 px.
   */
  fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
