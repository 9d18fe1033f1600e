package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

/**
 * Function object that returns a service entity's url, the same result as ServiceUrlKeySelector.
 */
internal object ServiceUrlMapper : (MenuServiceV2Entity) -> String {
    override fun invoke(entity: MenuServiceV2Entity): String = entity.url
}
