/*
 * Request body carrying one integer type, which defaults to zero; @Keep keeps it through code
 * shrinking.
 */
package uz.myid.android.sdk

import androidx.annotation.Keep

@Keep
data class IVRRequest(val type: Int = 0)
