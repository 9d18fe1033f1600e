package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import java.math.BigDecimal
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.myid.android.sdk.eck
import uz.myid.android.sdk.ge3
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.hxq
import uz.myid.android.sdk.rhk
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.yp7

class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Reading card before setLoyaltyCard has run throws UninitializedPropertyAccessException.
     */
    lateinit var card: LoyaltyCardData
    private val binding: hxq = hxq.b(LayoutInflater.from(context), this)
    private var width: Int = 0
    private var height: Int = 0
    private var aspectRatio = 0f

    init {
        // Width-to-height ratio from the layout attributes; 0 keeps the default measuring
        val array = context.obtainStyledAttributes(attrs, rhk.e0)
        aspectRatio = array.getFloat(rhk.f0, 0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        // Text sizes track the measured width in pixels: at 360 px wide, j gets 30 px and l gets
        // 21 px (360/12 and 360/17).
        binding.j.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / 12).toFloat())
        binding.l.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / 17).toFloat())
        binding.j.ellipsize = null
        binding.l.ellipsize = null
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
        context.theme.resolveAttribute(eck.a, typedValue, true)
        val colorBackground = typedValue.data


        // Clear any tint first, because a filter set for an earlier "other_logo" card would
        // otherwise stay on this view.
        binding.g.colorFilter = null

        Glide.with(this.context).load(card.logo)
            .g(yp7.a).B0(binding.g)

        // Only logos whose URL contains "other_logo" are tinted, using the theme color resolved
        // above.
        if (card.logo.contains("other_logo")) {
            binding.g.setColorFilter(colorBackground)
        }

        binding.m.text = if (card.title.isEmpty()) {
            context.getString(ggk.Z1)
        } else {
            card.title
        }
        binding.n.text = card.cardNumber

        if (card.amount != null) {
            rwq.r(binding.k)
            rwq.H(binding.j)
            rwq.H(binding.l)
            // The zero fallback only matters if the property reads differently on this second
            // access after the null check.
            val amount = card.amount ?: BigDecimal.ZERO
            val formattedAmount = ge3.a(amount)
            binding.j.text = formattedAmount
        } else {
            // Only this exact partner id takes the H branch for binding.k. Every other card
            // without an amount takes r.
            val isPartner = card.partnerId == "5ec39195e1d63758d98ee763"
            if (isPartner) {
                rwq.H(binding.k)
            } else {
                rwq.r(binding.k)
            }

            rwq.r(binding.l)
            rwq.r(binding.j)
            // Cleared so that a view reused from a card with an amount keeps no old figure.
            binding.j.text = ""
        }
    }

    companion object
}
