package uz.myid.android.sdk

/**
 * myHome defaults to null, which stays distinct from false.
 */
data class CategoriesRequest(
    @JsonField(name = "myhome")
    var myHome: Boolean? = null
)
