/*
 * Holds one pair of string ids: a navGroupId and a serviceId.
 */
package uz.click.evo.data.local.entity.menuservices

data class SubMenuGroupCrossRef(
    val navGroupId: String,
    val serviceId: String
)
