/*
 * Shows one banner advertisement: it inflates the advertisement layout into itself, applies
 * dp-based padding and loads the banner image. At construction it logs the view analytics event if
 * one is set. A tap logs the click analytics event if present, and passes the entity to onClick
 * only when it has a non-empty URL.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.basemodule.extensions.dpToPx

class AdvertisementView(
    context: Context,
    private val advertisement: BannerAdvertisementEntity,
    paddingTop: Int,
    paddingBottom: Int,
    paddingHorizontal: Int = 20,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0,
    private val onClick: (BannerAdvertisementEntity) -> Unit
) : BaseAdView(context, attrSet, defStyle) {

    /**
     * Must be assigned before any tap on an advertisement that has a click analytics variable,
     * because the click listener reads it.
     */
    lateinit var appEventAnalytics: AppEventAnalytics

    val binding: AdvertisementBinding =
        AdvertisementBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        // Paddings are given in dp and converted to pixels here. Horizontal padding defaults to 20
        // dp on both the left and the right.
        setPadding(
            context.dpToPx(paddingHorizontal),
            context.dpToPx(paddingTop),
            context.dpToPx(paddingHorizontal),
            context.dpToPx(paddingBottom)
        )
        setOnClickListener {
            if (!advertisement.advertisementAnalyticsVariable.isNullOrEmpty()) {
                appEventAnalytics.logEvent(advertisement.advertisementAnalyticsVariable.orEmpty())
            }
            // Only advertisements with a target URL are forwarded to the click handler
            if (!advertisement.advertisementUrl.isNullOrEmpty()) {
                onClick(advertisement)
            }
        }
        if (!advertisement.advertisementAnalyticsViewVariable.isNullOrEmpty()) {
            appEventAnalytics.logEvent(advertisement.advertisementAnalyticsViewVariable.orEmpty())
        }
        binding.image.loadImage(advertisement.advertisementImage)
    }
}
