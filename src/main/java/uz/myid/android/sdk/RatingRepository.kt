/*
 * Serves rating data through the RatingRepository3 interface. Service id checks and rating lookups
 * go through ratingApi, feedback goes through feedbackApi, and the support link is a constant.
 */
package uz.myid.android.sdk

import android.content.Context

internal class RatingRepository(
    private val ratingApi: RatingApi,
    private val feedbackApi: FeedbackApi,
    private val prefs: PreferenceStore3,
    private val context: Context,
    uploadApi: ConfirmationApi,
) : BaseRepository(uploadApi), RatingRepository3 {

    companion object {
        const val SUPPORT_URL = "https://t.me/examplesupport?start=support_chat"
    }

    override suspend fun fetchSettings(): String {
        // Returns the constant without any network call.
        return SUPPORT_URL
    }

    override suspend fun verifyCode(token: String, code: String): Boolean {
        val response: ServiceIdValidationResponse = ratingApi.validateServiceId(IsValidServiceIdRequest(token, code))
        return response.isValid
    }

    override suspend fun fetchProfile(serviceId: String): MiniAppRating {
        val response: MiniappRatingResponse = ratingApi.getMiniappRating(MiniappRatingRequest(serviceId))
        // Copies the six response fields, in order, into the domain model.
        return MiniAppRating(
            response.rating,
            response.ratingCount,
            response.badgeCode,
            response.badgeLabel,
            response.userRating,
            response.canRateAt
        )
    }

    override suspend fun submitDocument(ratingId: String, rate: Int, comment: String?) {
        // A null comment is sent as an empty string, and rate is passed after comment in this
        // call.
        feedbackApi.sendFeedback(ratingId, comment ?: "", rate)
    }
}
