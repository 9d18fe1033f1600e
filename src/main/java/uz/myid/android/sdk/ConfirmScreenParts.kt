package uz.myid.android.sdk

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uz.click.evo.ui.web.WebPartActivity

/** Looks up the fragment an activity holds under a tag. */
object FragmentUtils {
    fun findByTag(activity: FragmentActivity, tag: String): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(tag)
}

/** The banner under the confirmation's card: which option it offers, or none. */
sealed interface BannerState {
    data object None : BannerState
    data object RetryOption : BannerState
    data object NextOption : BannerState
    data object HideOption : BannerState
    data object CloseOption : BannerState
}

/** The modes of a Yandex subscription; a recurring one is saved, not paid (value chosen here). */
object SubscriptionMode {
    const val ONE_TIME = 0
    const val RECURRING = 1

    fun isRecurring(mode: Int?): Boolean = mode == RECURRING
}

/** Opens the app's web screens. */
object WebNavigator {
    fun openWebView(activity: Activity, url: String) {
        activity.startActivity(WebPartActivity.createIntent(activity, url))
    }

    /** The identification page of the portal, as the confirmation's identification button opens it. */
    fun openIdentification(activity: Activity) {
        openWebView(activity, "https://portal.example/app/identification")
    }
}
