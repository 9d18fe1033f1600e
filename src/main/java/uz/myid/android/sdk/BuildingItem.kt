package uz.myid.android.sdk

import java.text.DecimalFormat
import uz.click.evo.data.local.entity.IndoorService

/** A nearby place as its list row shows it: logo, name, address and distance in km ("" when unknown). */
data class BuildingItem(
    val id: Int,
    val name: String,
    val image: String,
    val address: String,
    val distance: String,
)

fun IndoorService.mapToUiModel(decimalFormat: DecimalFormat): BuildingItem =
    BuildingItem(id, name, image, address, distance?.let { decimalFormat.format(it) }.orEmpty())
