/*
 * Shows a transit ticket for one payment, opened either after confirming a payment or from the
 * reports list. The activity takes the payment from one of two intent extras and hands it to a
 * timer view model. It then observes that model's payment data to draw the logo, ticket number,
 * date and detail rows, and its time data to draw a running clock. The confirm path also shows the
 * confirmation info and a close button. The timer is started only after both observers are
 * attached.
 */
package uz.click.evo.ui.reports.tashtrans

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Objects
import uz.click.evo.databinding.ActivityToshtransBinding
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.FontLoader
import com.app.basemodule.utils.CustomTypefaceSpan
import uz.myid.android.sdk.FormatUtils
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.myid.android.sdk.PaymentTimerViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class TicketTashtransActivity : Hilt_TicketTashtransActivity<ActivityToshtransBinding>(ActivityToshtransBinding::inflate) {
    
    /**
     * Scoped to this activity by viewModels(), so the payment and clock survive configuration
     * changes.
     */
    private val timerViewModel: PaymentTimerViewModel by viewModels()
    /**
     * Every access to the view model in this class goes through this getter.
     */
    fun getPushMessageSource(): PaymentTimerViewModel {
        return timerViewModel
    }
    
    /**
     * Renders the live clock in 24-hour form, for example 14:05:09.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    
    companion object{
        
        // Builds the intent for the confirm path; a null logo becomes an empty string in
        // initContent.
        fun confirmIntent(activity: Activity, paymentItem: PaymentResponse, serviceLogo: String?): Intent {
            val intent = Intent(activity, TicketTashtransActivity::class.java)
            intent.putExtra("PAYMENT_ITEM_FROM_CONFIRM", paymentItem)
            intent.putExtra("IS_FROM_CONFIRM", true)
            intent.putExtra("SERVICE_LOGO", serviceLogo)
            return intent
        }
        
        // Builds the intent for the reports path, which has no logo extra; the logo comes from the
        // item's own image field instead.
        fun reportsIntent(activity: Activity, paymentItem: PaymentItem): Intent {
            val intent = Intent(activity, TicketTashtransActivity::class.java)
            intent.putExtra("IS_FROM_CONFIRM", false)
            intent.putExtra("PAYMENT_ITEM_FROM_REPORTS", paymentItem)
            return intent
        }
    }
    
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(AppColors.statusBar)
        
        var isFromConfirm = false
        
        // The reports extra is checked first, so if both payment extras are present the reports
        // item wins.
        if (intent.hasExtra("PAYMENT_ITEM_FROM_REPORTS")) {
            // If the extra is not a PaymentItem, the method returns here and no views, listeners
            // or timer are set up.
            val paymentItem = intent.extras?.get("PAYMENT_ITEM_FROM_REPORTS") as? PaymentItem
                ?: return
            // A missing or non-Boolean flag counts as false, which hides the confirm views below.
            isFromConfirm = (intent.extras?.get("IS_FROM_CONFIRM") as? Boolean) ?: false
            
            getPushMessageSource().postPaymentItem(paymentItem)
        } else if (intent.hasExtra("PAYMENT_ITEM_FROM_CONFIRM")) {
            val paymentItem = intent.extras?.get("PAYMENT_ITEM_FROM_CONFIRM") as? PaymentResponse
                ?: return
            isFromConfirm = (intent.extras?.get("IS_FROM_CONFIRM") as? Boolean) ?: false
            
            // A null logo becomes "", so the view model's logo is never null when bindTicket
            // checks isNotEmpty.
            val serviceLogo = intent.extras?.get("SERVICE_LOGO") as? String ?: ""
            getPushMessageSource().setPaymentItem(paymentItem, serviceLogo)
        } else {
            // finish() does not end this method, so the view setup, observers and timer start
            // below still run.
            finish()
        }
        
        binding.ticketContent.show()
        if (isFromConfirm) {
            binding.confirmInfo.show()
            binding.btnClose.show()
        } else {
            binding.confirmInfo.hide()
            binding.btnClose.hide()
        }
        
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        
        // Both observers are tied to this activity's lifecycle and stop delivering once it is
        // destroyed.
        getPushMessageSource().paymentItemData.observe(this) { bindTicket(it) }
        
        getPushMessageSource().timeData.observe(this) { updateTime(it) }
        
        getPushMessageSource().startTimer()
        
        // Add close button click listener
        binding.btnClose.setOnClickListener { finish() }
    }
    
    private fun updateTime(calendar: Calendar) {
        binding.tvCurrentTime.text = timeFormat.format(calendar.time)
    }
    
    /**
     * Takes Any? because the observed data holds either a PaymentItem or a PaymentResponse. Old
     * rows are cleared first so a repeated emission does not duplicate them.
     */
    private fun bindTicket(paymentItem: Any?) {
        binding.detailsContainer.removeAllViews()
        
        when (paymentItem) {
            is PaymentItem -> {
                if (paymentItem.image.isNullOrEmpty()) {
                    binding.ivServiceLogo.visibility = View.INVISIBLE
                } else {
                    binding.ivServiceLogo.visibility = View.VISIBLE
                    Glide
                        .with(this)
                        .load(paymentItem.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.ivServiceLogo)
                }
                
                // The third data entry's value is the ticket number, padded to four digits: "27"
                // gives "0027". With fewer than three entries or a null value it shows "0001";
                // longer values are not cut.
                binding.tvTicketNumber.text =
                    getString(R.string.ticket_number) + (if (paymentItem.data.size > 2) paymentItem.data[2].value
                        ?: "1" else "1").padStart(4, '0')
                
                // datetime is in seconds and is multiplied by 1000 to get milliseconds for the
                // formatter.
                binding.tvPaymentDate.text = FormatUtils.formatDate(
                    paymentItem.datetime * 1000,
                    "HH:mm/dd.MM.yy"
                )
                
                // Only the first two entries become rows, since the third is the ticket number.
                // One entry gives one row, and an empty list gives none.
                paymentItem.data.subList(0, if (paymentItem.data.size > 2) 2 else paymentItem.data.size)
                    .forEach { detailItem ->
                        addDetailRow(detailItem.key ?: "", detailItem.value ?: "")
                    }
            }
            
            is PaymentResponse -> {
                // With null data the method returns before requestLayout, leaving the rows cleared
                // and the old logo, number and date in place.
                if (paymentItem.data == null) return
                
                paymentItem.also { item ->
                    if (getPushMessageSource().serviceLogo.isNotEmpty()) {
                        binding.ivServiceLogo.visibility = View.VISIBLE
                        Glide
                            .with(this)
                            .load(getPushMessageSource().serviceLogo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.ivServiceLogo)
                    } else {
                        binding.ivServiceLogo.visibility = View.INVISIBLE
                    }
                    
                    binding.tvTicketNumber.text =
                        getString(R.string.ticket_number) + (if (item.data!!.size > 2) item.data!![2].value
                            ?: "1" else "1").padStart(4, '0')
                    
                    binding.tvPaymentDate.text = FormatUtils.formatDate(
                        item.datetime * 1000,
                        "HH:mm/dd.MM.yy"
                    )
                    
                    item.data!!.subList(0, if (item.data!!.size > 2) 2 else item.data!!.size)
                        .forEach { detailItem ->
                            addDetailRow(detailItem.key ?: "", detailItem.value ?: "")
                        }
                }
                
            }
            
            else -> return
        }
        
        // Asks the ticket to re-measure after rows were added or removed.
        binding.ticketContainer.requestLayout()
    }
    
    private fun addDetailRow(key: String, value: String) {
        // Create text view for key-value pair
        val fontSize = TypedValue()
        // The value is resolved through resource references before its float value is read.
        resources.getValue(R.dimen.detailsTextSize, fontSize, true)
        val textView = TextView(this).apply {
            
            // The size is applied in dp units.
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                fontSize.float
            )
            setTextColor(ContextCompat.getColor(this@TicketTashtransActivity, AppColors.detailText))
            // Adds no extra spacing and sets line height to 1.2 times the normal value.
            setLineSpacing(0f, 1.2f)
        }
        
        val spannableText = SpannableStringBuilder("$key: $value").apply {
            // The label font covers only the key characters; for key "Route" that is indices 0 to
            // 5. requireNonNull throws if the font fails to load.
            setSpan(
                CustomTypefaceSpan("", Objects.requireNonNull(FontLoader.load(this@TicketTashtransActivity, R.font.label_font))),
                0,
                key.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Starts one past the key, so the colon stays in the default font and the space and
            // value use the value font: for "Route", from index 6 to the end.
            setSpan(
                CustomTypefaceSpan("", Objects.requireNonNull(FontLoader.load(this@TicketTashtransActivity, R.font.value_font))),
                key.length + 1,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        textView.text = spannableText
        
        // Add views to container
        val lin = LinearLayout(this)
        // Each row sits in its own horizontal LinearLayout that wraps the text.
        lin.orientation = LinearLayout.HORIZONTAL
        lin.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        
        // Add container to root
        binding.detailsContainer.addView(lin, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
