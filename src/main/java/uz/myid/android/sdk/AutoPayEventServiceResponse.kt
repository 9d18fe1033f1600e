package uz.myid.android.sdk

/**
 * cardTypes has no default and must always be given, while apiVersion defaults to 1 when absent.
 */
data class AutoPayEventServiceResponse(
    @field:t3d(name = "category_id")
    var categoryId: Int = 0,
    @field:t3d(name = "id")
    var id: Long = 0,
    @field:t3d(name = "image")
    var image: String = "",
    @field:t3d(name = "name")
    var name: String = "",
    @field:t3d(name = "priority")
    var priority: Int = 0,
    @field:t3d(name = "card_types")
    var cardTypes: List<String>,
    @field:t3d(name = "version")
    var version: Long? = null,
    @field:t3d(name = "api_version")
    var apiVersion: Int? = 1
)
