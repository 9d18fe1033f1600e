package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Visa card waiting for its 3-D Secure confirmation: what AddCardViewModel.verifyVisaCard sent
 * and what the server answered (the confirmation page's url, its transaction and auth type). The
 * form hands it to Visa3DSConfirmActivity, whose web page opens url.
 */
@Parcelize
data class ConfirmInfo(
    val cardId: String,
    val transactionId: String,
    val sessionId: String,
    val code: String,
    val phone: String,
    val isError: Boolean,
    val url: String,
    val confirmTransactionId: String?,
    val authType: String?
) : Parcelable
