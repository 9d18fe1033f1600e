/*
 * Menu button record; every field has a default, and the title defaults to hke.UNKNOWN.
 */
package uz.click.evo.data.local.entity.menubuttons

import uz.myid.android.sdk.hke

data class MenuButtonEntity(
    val localId: Long = 0,
    val navId: String = "",
    val buttonTitle: hke = hke.UNKNOWN,
)
