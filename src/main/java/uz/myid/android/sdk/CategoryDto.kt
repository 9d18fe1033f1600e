/*
 * Mutable category record whose properties all have defaults, so an instance can be created empty
 * and filled in later.
 */
package uz.myid.android.sdk

data class CategoryDto(
    var categoryId: Int = 0,
    var type: CashbackType = CashbackType.NORMAL,
    var image: String? = "",
    var name: String = "",
    var highLight: String? = null,
    var priority: Int = 0,
    var status: Int = 0,
    var lang: String = "",
    var myHome: Boolean? = null,
)
