package uz.myid.android.sdk

import java.math.BigDecimal

internal data class Debt(
    @field:JsonName(name = "debt_id")
    val debtId: Long,
    @field:JsonName(name = "phone_number")
    val phoneNumber: String,
    val name: String,
    @field:JsonName(name = "image_url")
    val imageUrl: String?,
    @field:JsonName(name = "datetime")
    val dateTime: Long,
    val amount: BigDecimal,
    @field:JsonName(name = "shedule_datetime")
    val sheduleDateTime: Long?,
    @field:JsonName(name = "is_own_debt")
    val isOwnDebt: Boolean,
    val type: String,
    @field:JsonName(name = "chat_id")
    val chatId: Long?,
    @field:JsonName(name = "is_closed")
    val isClosed: Boolean,
    @field:JsonName(name = "is_closeable")
    val isCloseable: Boolean,
    @field:JsonName(name = "is_restoreable")
    val isRestoreable: Boolean,
    @field:JsonName(name = "is_deleteable")
    val isDeleteAble: Boolean,
    @field:JsonName(name = "is_editable")
    val isEditable: Boolean
)
