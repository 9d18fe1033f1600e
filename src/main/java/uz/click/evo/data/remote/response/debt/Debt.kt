/*
 * Describes one debt entry as received from the server. Moshi fills its properties from the JSON,
 * and @Json supplies the key wherever it differs from the property name.
 */
package uz.click.evo.data.remote.response.debt

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * The amount is a BigDecimal, so the sum keeps exact decimal digits. Only imageUrl,
 * sheduleDateTime and chatId are nullable, so they are the only fields that may be missing or
 * null.
 */
data class Debt(
    @Json(name = "debt_id")
    val debtId: Long,
    @Json(name = "phone_number")
    val phoneNumber: String,
    val name: String,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "datetime")
    val dateTime: Long,
    val amount: BigDecimal,
    @Json(name = "shedule_datetime")
    val sheduleDateTime: Long?,
    @Json(name = "is_own_debt")
    val isOwnDebt: Boolean,
    val type: String,
    @Json(name = "chat_id")
    val chatId: Long?,
    @Json(name = "is_closed")
    val isClosed: Boolean,
    @Json(name = "is_closeable")
    val isCloseable: Boolean,
    @Json(name = "is_restoreable")
    val isRestoreable: Boolean,
    @Json(name = "is_deleteable")
    val isDeleteAble: Boolean,
    @Json(name = "is_editable")
    val isEditable: Boolean
)
