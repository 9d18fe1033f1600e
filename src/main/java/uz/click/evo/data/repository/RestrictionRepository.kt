package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.removerestriction.VerifyResult

/**
 * The restriction on the account and its lifting by face verification: when the restriction was
 * last refreshed (the clock of the five-minute wait), its refresh (the callback request) and the
 * face check. Written from its callers (RemoveRestrictionViewModel, VerifyFaceViewModel,
 * VerifyViewModel).
 */
interface RestrictionRepository {
    fun isRestricted(): Boolean

    /** When the restriction was last refreshed, in ms; the callers count the wait from it. */
    fun getRestrictionTime(): Long

    suspend fun setRestrictionTime(time: Long)

    suspend fun refreshRestriction()

    /** Sends the face (a data URI) for the check; [requireAppId] adds the anti-fraud client id. */
    suspend fun verifyFace(faceImage: String, verifyType: String? = null, requireAppId: Boolean = false): VerifyResult
}
