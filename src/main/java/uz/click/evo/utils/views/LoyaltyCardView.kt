package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import java.math.BigDecimal
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.formatDecimals
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.databinding.ViewLoyaltyCardBinding
import uz.myid.android.sdk.ViewVisibility

class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Reading card before setLoyaltyCard has run throws UninitializedPropertyAccessException.
     */
    lateinit var card: LoyaltyCardData
    private val binding: ViewLoyaltyCardBinding = ViewLoyaltyCardBinding.inflate(LayoutInflater.from(context), this)
    private var width: Int = 0
    private var height: Int = 0
    private var aspectRatio = 0f

    init {
        // Width-to-height ratio from the layout attributes; 0 keeps the default measuring
        val array = context.obtainStyledAttributes(attrs, R.styleable.LoyaltyCardView)
        aspectRatio = array.getFloat(R.styleable.LoyaltyCardView_loyaltyCardAspectRatio, 0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        // Text sizes track the measured width in pixels: at 360 px wide, j gets 30 px and l gets
        // 21 px (360/12 and 360/17).
        binding.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / 12).toFloat())
        binding.amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / 17).toFloat())
        binding.amount.ellipsize = null
        binding.amountLabel.ellipsize = null
        if (aspectRatio == 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // With aspectRatio 1.6 and width 320, height becomes 200. The height spec passed to
            // super is forced to EXACTLY so children lay out inside that height.
            val newHeight = (width / aspectRatio).toInt()
            setMeasuredDimension(width, newHeight)
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setLoyaltyCard(card: LoyaltyCardData) {
        this.card = card

        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true)
        val colorBackground = typedValue.data


        // Clear any tint first, because a filter set for an earlier "other_logo" card would
        // otherwise stay on this view.
        binding.logo.colorFilter = null

        Glide.with(this.context).load(card.logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.logo)

        // Only logos whose URL contains "other_logo" are tinted, using the theme color resolved
        // above.
        if (card.logo?.contains("other_logo") == true) {
            binding.logo.setColorFilter(colorBackground)
        }

        binding.title.text = if (card.title.isNullOrEmpty()) {
            context.getString(R.string.loyalty_card_default_title)
        } else {
            card.title
        }
        binding.cardNumber.text = card.cardNumber

        if (card.amount != null) {
            ViewVisibility.gone(binding.partnerBadge)
            ViewVisibility.show(binding.amount)
            ViewVisibility.show(binding.amountLabel)
            // The zero fallback only matters if the property reads differently on this second
            // access after the null check.
            val amount = card.amount ?: BigDecimal.ZERO
            val formattedAmount = amount.formatDecimals()
            binding.amount.text = formattedAmount
        } else {
            // Only this exact partner id takes the H branch for binding.k. Every other card
            // without an amount takes r.
            val isPartner = card.partnerId == "5ec39195e1d63758d98ee763"
            if (isPartner) {
                ViewVisibility.show(binding.partnerBadge)
            } else {
                ViewVisibility.gone(binding.partnerBadge)
            }

            ViewVisibility.gone(binding.amountLabel)
            ViewVisibility.gone(binding.amount)
            // Cleared so that a view reused from a card with an amount keeps no old figure.
            binding.amount.text = ""
        }
    }

    companion object
}
