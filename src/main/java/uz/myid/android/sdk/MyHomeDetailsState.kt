package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeEntity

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

/**
 * A stored home as the home selectors show it: its address joined from the parts it has
 * (district, street, building, flat), blank when it has none.
 */
fun toState(home: MyHomeEntity): MyHomeDetailsState = MyHomeDetailsState(
  id = home.id,
  name = home.title,
  address = listOf(home.district, home.street, home.buildingNumber, home.apartmentNumber)
    .filterNot { it.isNullOrBlank() }
    .joinToString(", "),
  image = home.image,
  isOwner = home.isOwner
)
