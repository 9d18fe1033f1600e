package uz.click.evo.data.remote.response.payment.confirm

import java.math.BigDecimal
import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * Each property binds to the key named in its annotation. Only cardType has a default, and only
 * returnUrl may be null.
 */
data class ServiceConfirm(
    @zaa(name = "id")
    val id: Long,
    @zaa(name = "name")
    val name: String,
    @zaa(name = "category_id")
    val categoryId: Long,
    @zaa(name = "status")
    val status: Int,
    @zaa(name = "image")
    val image: String,
    @zaa(name = "min_limit")
    val minLimit: BigDecimal,
    @zaa(name = "max_limit")
    val maxLimit: BigDecimal,
    @zaa(name = "card_types")
    val cardType: List<String> = te3.n(),
    @zaa(name = "maintenance")
    val maintenance: Boolean,
    @zaa(name = "return_url")
    val returnUrl: String?
)
