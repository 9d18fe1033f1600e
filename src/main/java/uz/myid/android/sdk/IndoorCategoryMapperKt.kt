/*
 * Converts an IndoorCategory into a Category by copying its fields, with cashback mode fixed to
 * NORMAL.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

import uz.click.evo.data.local.entity.IndoorCategory

internal fun IndoorCategory.toDto(): Category {
    return Category(
        id = id,
        image = image,
        name = name,
        priority = priority,
        status = status,
        cashbackMode = CashbackMode.NORMAL
    )
}
