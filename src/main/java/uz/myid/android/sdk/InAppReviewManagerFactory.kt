package uz.myid.android.sdk

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** The name ActivityNavigation calls Google Play's in-app review factory by (com.google.android.play:review). */
object InAppReviewManagerFactory {

    fun create(context: Context): ReviewManager = ReviewManagerFactory.create(context)
}
