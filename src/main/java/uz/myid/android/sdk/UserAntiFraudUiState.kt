/*
 * Immutable UI state whose defaults describe an unidentified, non-fraud, non-loading user with no
 * name, phone, image or timestamp.
 */
package uz.myid.android.sdk

data class UserAntiFraudUiState(

    val isIdentified: Boolean = false,

    val isFraud: Boolean = false,

    val userName: String? = null,

    val userPhoneNumber: String? = null,

    val userImageUrl: String? = null,

    val lastCallbackFinishedTimeSupport: Long? = null,

    val loadingRequestCallback: Boolean = false
)
