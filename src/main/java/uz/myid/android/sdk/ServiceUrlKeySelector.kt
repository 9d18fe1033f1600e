package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

/**
 * Key function that returns a service entity's url, used when loading keyed services.
 */
internal object ServiceUrlKeySelector : (MenuServiceV2Entity) -> String {
    override fun invoke(entity: MenuServiceV2Entity): String = entity.url
}
