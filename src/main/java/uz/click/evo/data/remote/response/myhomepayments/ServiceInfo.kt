package uz.click.evo.data.remote.response.myhomepayments

import java.math.BigDecimal

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.uo1
import uz.myid.android.sdk.zaa

/**
 * All properties have defaults, so Kotlin also generates a no-argument constructor.
 * myHomePermission alone is nullable, so an unset value stays null and can be told apart from an
 * explicit false.
 */
data class ServiceInfo(
    @field:zaa(name = "category_id")
    var categoryId: Int = 0,
    @field:zaa(name = "id")
    var id: Long = 0L,
    @field:zaa(name = "image")
    var image: String = "",
    @field:zaa(name = "status")
    var status: Int = 0,
    @field:zaa(name = "min_limit")
    var minLimit: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "max_limit")
    var maxLimit: BigDecimal = uo1.a.c(),
    @field:zaa(name = "card_types")
    var cardTypes: List<String> = te3.n(),
    @field:zaa(name = "name")
    var name: String = "",
    @field:zaa(name = "maintenance")
    var maintenance: Boolean = false,
    @field:zaa(name = "favorite_permission")
    var favoritePermission: Boolean = false,
    @field:zaa(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @field:zaa(name = "direct_payment")
    var directPayment: Boolean = false
)
