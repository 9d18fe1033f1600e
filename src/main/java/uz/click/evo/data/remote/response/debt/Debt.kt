package uz.click.evo.data.remote.response.debt

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * amount is BigDecimal so sums keep exact decimal digits; imageUrl, sheduleDateTime and chatId may
 * be null, and every other field never is.
 */
data class Debt(
    @zaa(name = "debt_id")
    val debtId: Long,
    @zaa(name = "phone_number")
    val phoneNumber: String,
    val name: String,
    @zaa(name = "image_url")
    val imageUrl: String?,
    @zaa(name = "datetime")
    val dateTime: Long,
    val amount: BigDecimal,
    @zaa(name = "shedule_datetime")
    val sheduleDateTime: Long?,
    @zaa(name = "is_own_debt")
    val isOwnDebt: Boolean,
    val type: String,
    @zaa(name = "chat_id")
    val chatId: Long?,
    @zaa(name = "is_closed")
    val isClosed: Boolean,
    @zaa(name = "is_closeable")
    val isCloseable: Boolean,
    @zaa(name = "is_restoreable")
    val isRestoreable: Boolean,
    @zaa(name = "is_deleteable")
    val isDeleteAble: Boolean,
    @zaa(name = "is_editable")
    val isEditable: Boolean
)
