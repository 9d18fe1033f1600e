package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import dagger.hilt.EntryPoints

/**
 * Base of the banner views (AdvertisementView's Hilt base): a frame that holds the banner's own layout;
 * on construction the banner's @Inject fields are filled from the application's component.
 */
abstract class BaseAdView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    init {
        EntryPoints.get(context.applicationContext, AdvertisementView_GeneratedInjector::class.java)
            .injectAdvertisementView(this as AdvertisementView)
    }
}
