/*
 * Immutable state with a loading flag and message, an optional MyIdException, a success flag, frc
 * and an optional response.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.MyIdException

data class IdentificationState(
    val loading: Boolean = false,
    val loadingMessage: String = "",
    val exception: MyIdException? = null,
    val succeeded: Boolean = false,
    val frc: Boolean? = null,
    val response: MyIdHttpResponse? = null
)
