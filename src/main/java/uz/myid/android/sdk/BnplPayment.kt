package uz.myid.android.sdk

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * BNPL (Buy Now Pay Later) to'lov ma'lumotlari
 * To'lov sanasi va summasi
 */
@Parcelize
data class BnplPayment(
    @field:Json(name = "amount")
    val amount: String,
    
    @field:Json(name = "datetime")
    val datetime: String,

    @field:Json(name = "status")
    val status: String
) : Parcelable
