package uz.click.evo.data.remote.response.indoor

import uz.myid.android.sdk.zaa

/**
 * All fields are required; priority and status are plain Ints with no range enforced here.
 */
data class IndoorCategoryResponse(
    @zaa(name = "id")
    val id: Int,
    @zaa(name = "image")
    val image: String,
    @zaa(name = "name")
    val name: String,
    @zaa(name = "priority")
    val priority: Int,
    @zaa(name = "status")
    val status: Int
)
