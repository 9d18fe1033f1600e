/*
 * Holds one debt record as Moshi reads it from JSON; @field:Json maps the snake_case keys onto
 * these fields, while name, amount and type use their own names as keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * imageUrl, sheduleDateTime and chatId are the only nullable fields; amount is held as a
 * BigDecimal rather than a floating-point type.
 */
internal data class Debt(
    @field:Json(name = "debt_id")
    val debtId: Long,
    @field:Json(name = "phone_number")
    val phoneNumber: String,
    val name: String,
    @field:Json(name = "image_url")
    val imageUrl: String?,
    @field:Json(name = "datetime")
    val dateTime: Long,
    val amount: BigDecimal,
    @field:Json(name = "shedule_datetime")
    val sheduleDateTime: Long?,
    @field:Json(name = "is_own_debt")
    val isOwnDebt: Boolean,
    val type: String,
    @field:Json(name = "chat_id")
    val chatId: Long?,
    @field:Json(name = "is_closed")
    val isClosed: Boolean,
    @field:Json(name = "is_closeable")
    val isCloseable: Boolean,
    @field:Json(name = "is_restoreable")
    val isRestoreable: Boolean,
    @field:Json(name = "is_deleteable")
    val isDeleteAble: Boolean,
    @field:Json(name = "is_editable")
    val isEditable: Boolean
)
