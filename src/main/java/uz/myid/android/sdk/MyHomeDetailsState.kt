package uz.myid.android.sdk

/**
 * Defaults give an empty record: id 0, blank name and address, no image, owner true.
 */
data class MyHomeDetailsState(
  val id: Long = 0,
  val name: String = "",
  val address: String = "",
  val image: String? = null,
  val isOwner: Boolean = true
)
