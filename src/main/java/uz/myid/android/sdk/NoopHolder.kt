package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorServiceType

/**
 * The footer row of an indoor service list. Stateless singleton, so every occurrence is the same
 * instance.
 */
object NoopHolder : IndoorServiceType
